/*
 * Checks the PhotoRepairActivity entry screen: where its button sends members and others, the
 * storage-permission route to the picture chooser, its finish event, its sweep animation and its
 * banner rows. One activity is built through setup() per test instance, and next reads the intents
 * it starts, in order. Membership is set up through PrefsStore plus a UserEntity stored as JSON in
 * SettingsHolder.mmkv. tearDown clears the PrefsStore login, user and VIP values so one test's
 * member does not carry into another.
 */
package com.qb.camera.module.compose.ui

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ClipDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.config.PrefsStore
import app.config.VipInfo
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.model.bean.UserGroup
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.shuke.qwqpa.R
import event.FinishEvent
import model.TemplateCategory
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import storage.SettingsHolder
import java.time.Duration
import com.google.gson.Gson

@RunWith(RobolectricTestRunner::class)
class PhotoRepairActivityTest {

    /**
     * The two storage permissions fed to the permission callbacks; each results array follows this
     * order.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val controller = Robolectric.buildActivity(PhotoRepairActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        PrefsStore.isLoggedIn = false
        PrefsStore.user = null
        PrefsStore.vipInfo = null
    }

    private fun next(): Intent = shadowOf(activity).nextStartedActivity

    private fun clickButton() = activity.findViewById<AppCompatTextView>(R.id.btn).performClick()

    @Test
    fun memberOpensTheChooserOthersThePayScreen() {
        // With nobody logged in, the button opens the pay screen with from set to 2.
        clickButton()
        val pay = next()
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
        assertEquals(2, pay.getIntExtra("from", 0))

        // A user in UserGroup(1), stored as JSON under the class name, together with the login
        // flag and a VipInfo(false), is what this test expects the screen to treat as a member.
        val member = UserEntity(null, null, null, null, false, false, false, false, 0, true, null, false, null, UserGroup(1))
        SettingsHolder.mmkv.encode(UserEntity::class.java.name, Gson().toJson(member))
        PrefsStore.isLoggedIn = true
        PrefsStore.vipInfo = VipInfo(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the button ignores a second click within 500 ms
        clickButton()
        val chooser = next()
        assertEquals(ChoosePictureActivity::class.java.name, chooser.component!!.className)
        assertEquals("lzpxf", chooser.getStringExtra("categoryCode"))
        // The member path opens the chooser for category lzpxf and finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chooserOpensOnGrantAndSettingsDialogOnDenial() {
        activity.openPictureChooser("t7")
        // With the permissions not yet granted, asking for the chooser first launches the system
        // permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Denying both permissions under request code 1024 starts the settings dialog holder for a
        // result, with the code the test expects. Its intent must resolve, so the dialog can
        // really be started.
        activity.onRequestPermissionsResult(1024, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val dialog = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, dialog.intent.component!!.className)
        assertEquals(16061, dialog.requestCode)
        assertNotNull(activity.packageManager.resolveActivity(dialog.intent, 0))

        // Granting the permissions and then returning RESULT_OK from the dialog opens the chooser
        // with the same template id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, null)
        assertEquals("t7", next().getStringExtra("templateId"))
    }

    @Test
    fun grantFromThePermissionRequestOpensTheChooser() {
        activity.openPictureChooser("t8")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        // Granted results under the same request code go straight to the chooser, carrying the
        // template id.
        activity.onRequestPermissionsResult(1024, storage, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        val chooser = next()
        assertEquals(ChoosePictureActivity::class.java.name, chooser.component!!.className)
        assertEquals("t8", chooser.getStringExtra("templateId"))
    }

    @Test
    fun finishEventFinishesTheScreen() {
        // Posting on the default EventBus finishes the screen before post returns.
        EventBus.getDefault().post(FinishEvent())
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun exampleSweepRunsUntilDestroyed() {
        // Idling the looper would run the whole animation at once: run one task at a time instead.
        val sweeping = Robolectric.buildActivity(PhotoRepairActivity::class.java).create().start().resume()
        val looper = shadowOf(Looper.getMainLooper())
        // Spends at most ten seconds of wall time, running queued tasks one at a time and sleeping
        // while the looper is idle, until the screen has created its animator.
        val deadline = System.currentTimeMillis() + 10_000
        while (sweeping.get().animator == null && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        val animator: ValueAnimator = sweeping.get().animator!!
        assertTrue(animator.isStarted)
        val clip = sweeping.get().findViewById<AppCompatImageView>(R.id.imgBehind).drawable as ClipDrawable
        // At 1250 ms of play time the clip level must be 5000, give or take 50, which is half of
        // ClipDrawable's 0 to 10000 range.
        animator.currentPlayTime = 1250
        assertEquals(5000.0, clip.level.toDouble(), 50.0)
        // Destroying the activity stops the animator and leaves the clip fully revealed at level
        // 10000.
        sweeping.destroy()
        assertFalse(animator.isStarted)
        assertEquals(10000, clip.level)
    }

    @Test
    fun bannerShowsFirstItemViewOnlyOnItemZero() {
        val adapter = PhotoRepairActivity.Adapter()
        adapter.setData(listOf(TemplateCategory("a.png"), TemplateCategory("b.png")))
        val parent = FrameLayout(activity)
        // Creates a new holder on each call, using view type 0 for every row, and binds it at
        // position p.
        val row = { p: Int -> adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, p) }.itemView }
        // Position 0 shows firstItemView and hides img, and position 1 does the reverse.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.firstItemView).visibility)
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.img).visibility)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.firstItemView).visibility)
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.img).visibility)
    }
}
