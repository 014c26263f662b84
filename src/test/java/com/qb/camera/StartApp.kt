/*
 * Chooses the start intent from the screen system property. reach then builds each activity with
 * setup() and idles the main looper for five seconds of Robolectric time, so delayed starts fire.
 * It follows the first intent each activity started until none is left. The class also runs as a
 * test and prints the final screen's class.
 */
package com.qb.camera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric as the device would: the launcher (or the screen named by
 * -Dscreen=<class name>), then each screen it opens, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val screen = System.getProperty("screen")
        // A screen value must be a fully qualified class name within the app's package.
        val intent = if (screen.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, screen)
        println("screen: " + reach(intent).javaClass.name)
    }

    companion object {
        /** Starts [intent]'s screen, then every screen each one opens, and returns the last. */
        fun reach(intent: Intent): Activity {
            var next: Intent? = intent
            var activity: Activity? = null
            while (next != null) {
                // Needs an explicit component; an intent without one throws here.
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                // nextStartedActivity removes and returns the next started intent, or null, which
                // ends the loop. Only the first intent each screen started is followed.
                next = shadowOf(activity).nextStartedActivity
            }
            // The loop runs at least once because intent is non-null, so activity is always set
            // here.
            return activity!!
        }
    }
}
