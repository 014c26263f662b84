/*
 * Drives BeautyAndStickerActivity under Robolectric: each test opens it through its launcher from
 * a host screen, with material downloads served by the loopback ApiServer and the signed-in user
 * set in PrefsStore. Tests then call the screen's callbacks or click its views, and check the
 * effect board, the renderer's state, the pay screen it starts and the trial counters it writes.
 * PrefsStore and the preview-size system property outlive a test, so tearDown clears them after
 * each one. Work done off the main thread is awaited with waitUntil, which pumps the main looper.
 */
package com.qb.effect.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.config.PrefsStore
import app.config.VipInfo
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.PixlFormat
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.Rotation
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.model.bean.UserGroup
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.effect.fragment.BeautyFaceFragment
import com.qb.effect.fragment.FilterCategoryFragment
import com.shuke.qwqpa.R
import model.ButtonItem
import model.EffectItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resources.ResourceManager
import testing.apiServer
import testing.hostActivity
import testing.idle
import testing.waitUntil
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class BeautyAndStickerActivityTest {

    @After
    fun tearDown() {
        // PrefsStore is shared static state, so a user or VIP info left here would change the
        // gating the next test sees.
        PrefsStore.user = null
        PrefsStore.vipInfo = null
        // Only the settings test sets this property; clearing it keeps later screens from seeing
        // its two sizes.
        System.clearProperty("camera.preview.sizes")
    }

    private fun open(categoryIndex: String = "", itemIndex: String = ""): BeautyAndStickerActivity {
        // Reading the base URL starts the lazy server and sets api.base.url before the screen
        // makes any request.
        apiServer.baseUrl() // material downloads go to the stand-in
        val host = hostActivity()
        // start2 only records the intent on the host. The intent is taken back from the host's
        // shadow and passed to buildActivity, so the category and item indexes reach the screen as
        // extras, and setup() runs the screen up to resumed.
        BeautyAndStickerActivity.launcher.start2(host, categoryIndex, itemIndex)
        return Robolectric.buildActivity(BeautyAndStickerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** A user who is no member, in pay group [group], with the trial uses in [counter]. */
    private fun signIn(group: Int, counter: HashMap<String, Int> = hashMapOf()) {
        PrefsStore.user = UserEntity(null, null, null, null, true, false, false, false, 0, false, null, false, counter, UserGroup(group))
        PrefsStore.vipInfo = VipInfo(false)
    }

    /**
     * Index 2 is the sticker board, after the beauty and filter fragments checked in
     * boardTabsAreBuiltFromStickerJson; the cast fails if that order changes.
     */
    private fun stickers(activity: BeautyAndStickerActivity) = activity.effectFragment!!.fragmentList!![2] as StickerFragment

    @Test
    fun boardTabsAreBuiltFromStickerJson() {
        val activity = open()
        val children = activity.effectFragment!!.fragmentList!!
        assertTrue(children[0] is BeautyFaceFragment && children[1] is FilterCategoryFragment)
        // The five titles come from the sticker JSON in its order, so items[1] to items[4] in the
        // other tests refer to the last four.
        assertEquals(listOf("关闭", "招财猫", "夏天的风", "欢乐兔吃萝卜", "相框"), stickers(activity).items!!.map { it.title })
        val tabs = activity.findViewById<ViewGroup>(R.id.ll_board_tabs)
        // Clicking the third tab must select only that tab and show the sticker board while the
        // beauty board hides.
        tabs.getChildAt(2).performClick()
        assertEquals(listOf(false, false, true), (0..2).map { tabs.getChildAt(it).isSelected })
        assertTrue(stickers(activity).isVisible && !children[0].isVisible)
        // single() fails if the config folder holds no file or more than one. The JSON must
        // therefore be written exactly once, named with the feature prefix and ending in the MD5
        // that ResourceManager reports.
        val config = File(activity.getExternalFilesDir("assets"), "resource/config").listFiles()!!.single()
        assertTrue(config.name.startsWith("feature_sticker-") && config.name.endsWith("-" + ResourceManager.configMd5() + ".json"))
    }

    @Test
    fun refusedStickerOpensThePayScreen() {
        // Pay group 1 with one use of code_trail_cat already counted; this combination gets the
        // selection below refused.
        signIn(1, hashMapOf("code_trail_cat" to 1))
        val activity = open()
        // After the item come the sticker board's index 2 and the item's position, the same
        // pattern the other selections use.
        activity.onStickerSelected(stickers(activity).items!![1], 2, 1)
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
        // The pay screen carries from = 2 in its intent, and the refused sticker is never made
        // current.
        assertEquals(2, pay.getIntExtra("from", 0))
        assertNull(activity.currentSticker)
    }

    @Test
    fun launchIndexesDownloadAndApplyTheSticker() {
        // Stored before opening so the download started by the launch indexes finds it. It must be
        // the name item 2's material is fetched under; otherwise the download fails, as in
        // failedDownloadTipsAndForgetsThePosition.
        apiServer.putMaterial("trail_wind", byteArrayOf(1, 2, 3))
        signIn(0)
        // Category "2" and item "2" follow the same indexing as fragmentList and items, and end
        // with items[2] selected on the sticker board, as the last assertion checks.
        val activity = open("2", "2")
        val item = stickers(activity).items!![2]
        // The download runs off the main thread; waitUntil pumps the main looper until the
        // renderer holds a path.
        waitUntil { activity.renderer.stickerPath != null }
        // The renderer gets the local file's absolute path, so the material is saved under
        // ResourceManager.materialFile before it is applied.
        assertEquals(ResourceManager.materialFile(item.material).absolutePath, activity.renderer.renderManager.sticker)
        assertEquals(2, stickers(activity).selectedPosition)
    }

    @Test
    fun failedDownloadTipsAndForgetsThePosition() {
        signIn(0)
        val activity = open()
        // Nothing was put for item 3's material, so the server answers 404. The screen then shows
        // a toast, drops the pending position and applies nothing.
        activity.onStickerSelected(stickers(activity).items!![3], 2, 3)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(activity.stickerPositions.isEmpty())
        assertNull(activity.renderer.stickerPath)
    }

    @Test
    fun uploadPickerFillsTheCacheSlotUntilReset() {
        apiServer.putMaterial("photo_frame", byteArrayOf(7))
        signIn(0)
        val activity = open()
        activity.onStickerSelected(stickers(activity).items!![4], 2, 4)
        // The upload fragment is added asynchronously after item 4's material arrives, so the test
        // waits for it before clicking.
        waitUntil { activity.selectUploadFragment?.isAdded == true }
        // A button carrying the upload icon opens the picker for a result, with request code 257.
        activity.onButtonClicked(ButtonItem(activity.selectUploadIcon))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(257, pick.requestCode)
        val file = File(activity.cacheDir, "pick.png")
        // A real 4×4 PNG is written because the screen decodes the picked file; the LocalMedia
        // points both of its path fields at that file.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = file.path; realPath = file.path; width = 4; height = 4 }
        // The picker's answer comes back with RESULT_OK and the media under the extra imageMedia.
        // idle() then runs whatever the screen posted in response.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("imageMedia", media))
        idle()
        val textures = activity.renderer.renderManager.cacheTextures
        // The picture ends up as the cache texture frame_picture, and the board is hidden.
        assertTrue(textures.containsKey("frame_picture"))
        assertFalse(activity.boardVisible)

        // The default button takes the texture back out and leaves no current sticker.
        activity.findViewById<View>(R.id.img_default_activity).performClick()
        assertFalse(textures.containsKey("frame_picture"))
        assertNull(activity.currentSticker)
    }

    @Test
    fun openButtonAsksAccessAndShowingAndHidingCountTrialUse() {
        signIn(0)
        val activity = open()
        val (openButton, close) = activity.findViewById<View>(R.id.img_open) to activity.findViewById<View>(R.id.iv_close_board)
        // The board is closed first. Before any currentTitle is set, the open button sends this
        // non-member to the pay screen instead of showing the board.
        close.performClick()
        openButton.performClick()
        assertEquals(ChoosePayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.boardVisible)

        // With the title set, showing the board counts one trial use under code_trail_cat (absent
        // to 1), and hiding it counts another (1 to 2).
        activity.currentTitle = "招财猫"
        openButton.performClick()
        assertTrue(activity.boardVisible && activity.effectFragment!!.isVisible)
        assertEquals(1, PrefsStore.user!!.counter!!["code_trail_cat"])
        close.performClick()
        assertEquals(2, PrefsStore.user!!.counter!!["code_trail_cat"])
        assertFalse(activity.boardVisible)
    }

    @Test
    fun settingsOfferResolutionFor1080pAndBeautyForLipstick() {
        // Set before open() so the screen sees a 1080p preview size when it is created.
        System.setProperty("camera.preview.sizes", "1280x720,1920x1080")
        val activity = open()
        val anchor = activity.findViewById<View>(R.id.img_setting)
        val menu = activity.settingMenu
        anchor.performClick()
        // With these two sizes the resolution row shows, the 480 option is hidden and 720 is
        // checked, while the beauty row stays hidden.
        assertEquals(View.VISIBLE, menu.rootView.findViewById<View>(R.id.rl_resolution).visibility)
        assertEquals(View.GONE, menu.rootView.findViewById<View>(R.id.rb_480).visibility)
        assertEquals(R.id.rb_720, menu.rootView.findViewById<RadioGroup>(R.id.rg_resolution).checkedRadioButtonId)
        assertEquals(View.GONE, menu.rootView.findViewById<View>(R.id.rl_beauty).visibility)
        val margin = activity.resources.getDimensionPixelSize(R.dimen.popwindow_margin)
        // The bubble's arrow sits over the anchor's centre, shifted left by popwindow_margin. For
        // example, an anchor at left 100 with width 40 and a margin of 16 gives 100 + 20 - 16 =
        // 104.
        assertEquals((anchor.left + anchor.width / 2 - margin).toFloat(), menu.popup.bubbleLayout.arrowPosition)
        // A second click on the anchor closes the popup again.
        anchor.performClick()
        assertFalse(menu.popup.isShowing)

        // With the lipstick feature current, the menu swaps the rows: resolution hides and beauty
        // shows.
        activity.currentFeatureKey = activity.lipstickFeature
        anchor.performClick()
        assertEquals(View.GONE, menu.rootView.findViewById<View>(R.id.rl_resolution).visibility)
        assertEquals(View.VISIBLE, menu.rootView.findViewById<View>(R.id.rl_beauty).visibility)
    }

    @Test
    fun glCallbacksReachTheRenderer() {
        val activity = open()
        // One item with node path beauty/smooth, node key smooth and intensity 0.4.
        val item = EffectItem("Smooth", EffectItem.Node("beauty/smooth", arrayOf("smooth")), 0.4f)
        activity.onIntensityChanged(0.7f)
        activity.onItemsChanged(setOf(item))
        activity.onItemChanged(item)
        // A null effect key reaches the renderer as the empty string, as the last assertion shows.
        activity.onEffectKeyChanged(null)
        val render = activity.renderer.renderManager
        // The renderer applies these changes later, off the main thread, so the test waits until
        // the effect is set.
        waitUntil { render.effect != null }
        assertEquals(0.7f, render.filterIntensity)
        assertArrayEquals(arrayOf("beauty/smooth"), render.composerNodes)
        // Node intensities are keyed by path and key joined with a colon, so beauty/smooth and
        // smooth give beauty/smooth:smooth.
        assertEquals(0.4f, render.nodeIntensities["beauty/smooth:smooth"])
        assertEquals("", render.effect)
    }

    @Test
    fun captureOpensTheResultScreenAndAFailedOneToasts() {
        val activity = open()
        val (w, h) = activity.previewWidth to activity.previewHeight
        // An RGBA buffer needs 4 bytes per pixel. For a 720×1280 preview that is 3,686,400 bytes,
        // with a row stride of 2,880.
        activity.renderer.setRenderCacheTexture("shot", ByteBuffer.allocateDirect(w * h * 4), w, h, w * 4, PixlFormat.RGBA8888, Rotation.CLOCKWISE_ROTATE_0)
        // Message 69 names a cache texture; no texture is called missing, so the capture fails
        // with a toast.
        activity.onMessageReceived(69, 0, 0, "missing")
        assertEquals(activity.getString(R.string.capture_fail), ShadowToast.getTextOfLatestToast())
        activity.onMessageReceived(69, 0, 0, "shot")
        // Saving the shot finishes off the main thread. peek waits without taking the intent,
        // which the next line then takes.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SavePictureResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.getString(R.string.capture_ok), ShadowToast.getTextOfLatestToast())
    }
}
