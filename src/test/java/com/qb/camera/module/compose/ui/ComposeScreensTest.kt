/*
 * Walks each picture-request screen reached through the codes hair, lzpxf and compose. It follows
 * the path from the chooser, through the request, to the picture shown, and also covers error
 * handling, the compare button and saving. open follows the real route: it registers the media
 * provider and a content stream for the one picked row, clicks that row in a chooser started with
 * the code, and builds whatever activity the chooser started. The screen class under test is
 * therefore decided by the chooser. The shown helper reads Glide's target tag to learn which file
 * an ImageView was last asked to load. The shared apiServer is switched between busy, failing and
 * normal modes, then reset after every test.
 */
package com.qb.camera.module.compose.ui

import android.animation.ValueAnimator
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.ChooseScreensTest
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.shuke.qwqpa.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.apiServer
import testing.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ComposeScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = apiServer
    /**
     * Written once per test instance. The error test overwrites it with text and then rewrites a
     * PNG, so later byte comparisons use whatever it currently holds.
     */
    private val picture = File(app.cacheDir, "picked.png").also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    @After
    fun serveNormally() {
        server.failWith(0)
        // Clears the busy mode as well as the failure code, and is also called in the middle of
        // the error test before each retry.
        server.setBusy(false)
    }

    /** Picks the media store's picture in the chooser started for [code], and starts the screen it opens. */
    @Suppress("UNCHECKED_CAST")
    private fun <A : PictureRequestActivity<*>> open(code: String): A {
        // The provider gives the chooser its one row, id 7. Registering an input stream for that
        // row's content uri lets the requesting screen read the PNG's bytes.
        Robolectric.setupContentProvider(ChooseScreensTest.Media::class.java, "media")
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/7")) {
            picture.inputStream()
        }
        val chooser = Robolectric.buildActivity(ChoosePictureActivity::class.java, ChoosePictureActivity.newIntent(app, code)).setup().get()
        val adapter = chooser.findViewById<RecyclerView>(R.id.rv_picture).adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), 0)
        // The chooser finishes itself as soon as it hands the pick on.
        assertTrue(chooser.isFinishing)
        val next = shadowOf(chooser).nextStartedActivity
        // The class comes from the started intent and the cast to A is unchecked, so asking for
        // the wrong type fails only where the result is used as A.
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<A>, next).setup().get()
    }

    /** The path of the picture [this] was last asked to show. */
    private fun ImageView.shown() = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        ?.toString()?.substringAfter("[model=")?.substringBefore(", transcodeClass")

    /**
     * Dispatches one event at (0, 0) with a down time of 0. That is enough for a touch listener
     * that looks only at the action.
     */
    private fun View.touch(action: Int) =
        dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0f, 0f, 0))

    @Test
    fun eachScreenShowsThePictureThatComesBack() {
        // Each code keeps its loading layout under a different id.
        val loading = mapOf("hair" to R.id.loadingLayout, "lzpxf" to R.id.layoutLoading, "compose" to R.id.loadingLayout)
        for ((code, screen) in listOf("hair" to HairPaintActivity::class.java, "lzpxf" to LzpxfPictureActivity::class.java,
            "compose" to ComposePictureActivity::class.java)) {
            val activity = open<PictureRequestActivity<*>>(code)
            assertEquals(screen, activity.javaClass)
            val shown = activity.findViewById<ImageView>(R.id.ivPicture)
            waitUntil { shown.shown() != null }
            assertEquals(View.GONE, activity.findViewById<View>(loading.getValue(code)).visibility)
            // Comparing bytes shows that the displayed file holds the picked picture itself, not
            // just any file.
            assertArrayEquals(picture.readBytes(), File(shown.shown()!!).readBytes())
        }
    }

    @Test
    fun scanLineRunsWithTheRequest() {
        val screen = open<LzpxfPictureActivity>("lzpxf")
        // started as the request went out (Robolectric plays an endless animator twice, at once)
        val scan = screen.scanAnimator!!
        // Checks that the animator targets ivScanLine and repeats forever, then waits until the
        // history holds two entries.
        assertEquals(screen.binding.ivScanLine, scan.target)
        assertEquals(ValueAnimator.INFINITE, shadowOf(scan).actualRepeatCount)
        waitUntil { screen.mHistoryList.size == 2 }
    }

    @Test
    fun eachErrorCodeShowsItsTipAndActionThroughTheScreensHandler() {
        // For each code, the list holds the loading layout, the error layout and the error tip
        // text, in that order.
        val views = mapOf(
            "hair" to listOf(R.id.loadingLayout, R.id.errorLayout, R.id.tvErrorTip),
            "lzpxf" to listOf(R.id.layoutLoading, R.id.layoutError, R.id.tvError),
            "compose" to listOf(R.id.loadingLayout, R.id.failLayout, R.id.tvFailMessage)
        )
        for ((code, ids) in views) {
            val tips = mutableSetOf<String>()
            // Throttling makes the server busy, NetworkError makes it answer 500, and NotFoundFace
            // replaces the picture with text. Each code must show three distinct tips for these
            // three failures.
            for (failure in listOf("Throttling", "NotFoundFace", "NetworkError")) {
                server.setBusy(failure == "Throttling")
                server.failWith(if (failure == "NetworkError") 500 else 0)
                if (failure == "NotFoundFace") picture.writeText("no face here")
                val screen = open<PictureRequestActivity<*>>(code)
                val (loading, error) = screen.findViewById<View>(ids[0]) to screen.findViewById<View>(ids[1])
                waitUntil { error.visibility == View.VISIBLE }
                assertEquals(View.GONE, loading.visibility)
                tips += screen.findViewById<TextView>(ids[2]).text.toString()
                // Restoring normal serving and a valid PNG before tapping tvAgain is what lets a
                // retry succeed.
                serveNormally()
                ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture)
                screen.findViewById<View>(R.id.tvAgain).performClick()
                // NotFoundFace sends the user back to the chooser and finishes the screen. The
                // other failures hide the error, show loading and retry until a picture is shown.
                if (failure == "NotFoundFace") {
                    assertEquals(ChoosePictureActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
                    assertTrue(screen.isFinishing)
                } else {
                    assertEquals(View.GONE, error.visibility)
                    assertEquals(View.VISIBLE, loading.visibility)
                    waitUntil { screen.findViewById<ImageView>(R.id.ivPicture).shown() != null }
                }
            }
            // tips is a set, so this holds only if all three tip texts differ.
            assertEquals(3, tips.size)
        }
    }

    @Test
    fun aFinishingScreenIsLeftAlone() {
        for ((code, error) in listOf("hair" to R.id.errorLayout, "lzpxf" to R.id.layoutError, "compose" to R.id.failLayout)) {
            val screen = open<PictureRequestActivity<*>>(code)
            screen.finish()
            // A failure reported after finish() must neither show the error layout nor give the
            // retry button a listener.
            screen.onRequestFailed("Throttling")
            assertTrue(screen.findViewById<View>(error).visibility != View.VISIBLE)
            assertTrue(!screen.findViewById<View>(R.id.tvAgain).hasOnClickListeners())
        }
    }

    @Test
    fun compareShowsTheFirstPictureWhilePressed() {
        // A busy server means no result arrives. Pressing compare with no result toasts, and
        // releasing leaves the view with nothing loaded.
        server.setBusy(true)
        val alone = open<LzpxfPictureActivity>("lzpxf")
        alone.binding.tvCompare.touch(MotionEvent.ACTION_DOWN)
        assertEquals(app.getString(R.string.edit_picture_no_select_feature_text), ShadowToast.getTextOfLatestToast())
        alone.binding.tvCompare.touch(MotionEvent.ACTION_UP)
        assertNull(alone.binding.ivPicture.shown())

        server.setBusy(false)
        val screen = open<LzpxfPictureActivity>("lzpxf")
        // Once both entries exist, pressing shows entry 0, and CANCEL restores entry 1 in the same
        // way UP would.
        waitUntil { screen.mHistoryList.size == 2 }
        screen.binding.tvCompare.touch(MotionEvent.ACTION_DOWN)
        assertEquals(screen.mHistoryList[0], screen.binding.ivPicture.shown())
        screen.binding.tvCompare.touch(MotionEvent.ACTION_CANCEL)
        assertEquals(screen.mHistoryList[1], screen.binding.ivPicture.shown())
    }

    @Test
    fun saveOpensTheResultScreenWithTheSavedPicture() {
        val screen = open<ComposePictureActivity>("compose")
        waitUntil { screen.binding.ivPicture.shown() != null }
        screen.binding.tvSave.performClick()
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(SavePictureResultActivity::class.java.name, result.component!!.className)
        // The result screen receives a file uri whose file holds the same bytes as the picked PNG.
        assertArrayEquals(picture.readBytes(), File(result.getParcelableExtra<Uri>("result_uri")!!.path!!).readBytes())
    }
}
