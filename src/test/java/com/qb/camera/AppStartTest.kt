/*
 * Checks that Robolectric builds the app's App class. It then follows the launcher intent through
 * every screen it opens, via StartApp.reach, and expects to end on MainActivity. The !! fails the
 * test when no launcher activity is declared.
 */
package com.qb.camera

import com.qb.camera.module.home.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherReachesMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertTrue(StartApp.reach(launch) is MainActivity)
    }
}
