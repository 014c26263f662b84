/*
 * Exercises the screen shown after a picture or video is saved. It covers how the screen chooses
 * between cached config, fetched config and the offline view, how it loads the saved file, and how
 * video playback follows the texture's life. The shared apiServer serves config or failures. The
 * cache helper writes config JSON straight into SettingsHolder.mmkv under COMMON_CONFIG_KEY, and
 * picture writes a real PNG for the screen to decode. Config must be cached or served before open,
 * because the screen settles its state during setup(). serveNormally runs after every test so a
 * failure mode does not leak into the next one.
 */
package com.qb.camera.module.camera.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.qb.camera.module.home.ui.MainActivity
import com.qb.camera.widget.MultiStateView.State
import com.shuke.qwqpa.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import storage.SettingsHolder
import util.JsonUtil
import bean.UserState
import testing.apiServer
import testing.waitUntil
import util.VideoPlayThread
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SavePictureResultActivityTest {

    private val server = apiServer

    /** The media store: one row whose DATA column is the path in the uri's `data` parameter, if any. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Builds a cursor with only the DATA column and adds a row only when the uri has a data
         * query parameter. A uri without one yields an empty cursor, which lets a test cover the
         * no-row case.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { uri.getQueryParameter("data")?.let { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * A getter rather than a stored value, so every use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun serveNormally() = server.failWith(0)

    /**
     * Writes a fresh 4x4 RGB PNG on every call, overwriting result.png, so each test starts with a
     * decodable file.
     */
    private fun picture() = File(app.cacheDir, "result.png").also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /**
     * By default opens the screen on a file uri of that PNG. The whole lifecycle runs inside
     * setup(), so cached config and providers must already be in place.
     */
    private fun open(intent: Intent = SavePictureResultActivity.createIntent(app, Uri.fromFile(picture()))) =
        Robolectric.buildActivity(SavePictureResultActivity::class.java, intent).setup().get()

    private fun cache(config: String) = SettingsHolder.mmkv.encode("COMMON_CONFIG_KEY", config)

    @Test
    fun cachedConfigShowsContentAndThePicture() {
        // One homeConfig entry is enough for the content state: the panel and the header subtitle
        // show at once. The picture's drawable arrives asynchronously, hence the waitUntil.
        cache("""{"homeConfig":[{"id":1}]}""")
        val screen = open()
        val b = screen.binding
        assertEquals(app.getString(R.string.save_picture_title_text), screen.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(State.CONTENT, b.savePicResultMsv.state)
        assertEquals(View.VISIBLE, b.continueSharePanel.root.visibility)
        assertEquals(app.getString(R.string.save_picture_subtitle_text), b.savePicHeader.hintTv.text)
        waitUntil { b.savePicHeader.imgResultPict.drawable != null }
    }

    @Test
    fun mediaUriResolvesThroughTheDataColumnAndAnUnknownOneThroughItsPath() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        cache("""{"homeConfig":[1]}""")
        // The known uri carries the PNG's path, encoded in its data parameter, which MediaProvider
        // returns as the DATA column. The unknown uri has no parameter and gets an empty cursor,
        // yet the screen still reaches CONTENT from the cached config.
        val known = Uri.parse("content://media/external/images/media/1?data=" + Uri.encode(picture().path))
        val b = open(SavePictureResultActivity.createIntent(app, known)).binding
        waitUntil { b.savePicHeader.imgResultPict.drawable != null }
        val unknown = open(SavePictureResultActivity.createIntent(app, Uri.parse("content://media/external/images/media/2")))
        assertEquals(State.CONTENT, unknown.binding.savePicResultMsv.state)
    }

    @Test
    fun noCacheAndNoNetworkShowsTheOfflineView() {
        // With no active network and nothing cached, the screen has no source of config. It shows
        // the offline view, hides the state view and the panel, and toasts the offline message.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val b = open().binding
        assertEquals(View.VISIBLE, b.noNetworkLl.visibility)
        assertEquals(View.GONE, b.savePicResultMsv.visibility)
        assertEquals(View.GONE, b.continueSharePanel.root.visibility)
        assertEquals(app.getString(R.string.common_network_offline), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fetchedConfigReachesShowData() {
        // Nothing is cached here, so config must come from the server. After the fetch the screen
        // reaches CONTENT, and the JSON it stores under COMMON_CONFIG_KEY parses back to one
        // homeConfig entry.
        server.setCommonConfig("""{"homeConfig":[{"id":2}]}""")
        val b = open().binding
        waitUntil { b.savePicResultMsv.state == State.CONTENT }
        assertEquals(View.VISIBLE, b.continueSharePanel.root.visibility)
        assertEquals(1, JsonUtil.fromJson(SettingsHolder.mmkv.decodeString("COMMON_CONFIG_KEY")!!, UserState::class.java)!!.homeConfig.size)
    }

    @Test
    fun failedFetchShowsTheErrorState() {
        // A 500 from the server, with no cache, leads to the ERROR state and keeps the share panel
        // hidden.
        server.failWith(500)
        val b = open().binding
        waitUntil { b.savePicResultMsv.state == State.ERROR }
        assertEquals(View.GONE, b.continueSharePanel.root.visibility)
    }

    @Test
    fun configWithoutHomeConfigShowsTheEmptyState() {
        // Cached config without homeConfig gives the EMPTY state straight after setup, with no
        // waiting.
        cache("{}")
        val b = open().binding
        assertEquals(State.EMPTY, b.savePicResultMsv.state)
        assertEquals(View.GONE, b.continueSharePanel.root.visibility)
    }

    @Test
    fun videoPlaysOnceAgainAfterItsTextureComesBack() {
        cache("""{"homeConfig":[1]}""")
        val path = picture().path
        // Registers a media entry for the PNG path with a 1000 ms duration and no preparation
        // delay, so ShadowMediaPlayer accepts the path as a playable source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Passes file type 2 and the path as plain extras instead of going through createIntent
        // with a uri.
        val screen = open(Intent(app, SavePictureResultActivity::class.java)
            .putExtra("result_file_type", 2).putExtra("result_file_path", path))
        val texture = SurfaceTexture(0)
        // Counts live VideoPlayThread instances across the whole JVM, so a leftover thread from an
        // earlier play would show up as a count of 2.
        val playing = { Thread.getAllStackTraces().keys.count { it is VideoPlayThread && it.isAlive } }
        screen.onSurfaceTextureAvailable(texture, 4, 4)
        waitUntil { playing() == 1 }
        // Destroying and re-supplying the texture must end the old thread and start exactly one
        // new one. The final destroy must leave no thread running.
        screen.onSurfaceTextureDestroyed(texture)
        screen.onSurfaceTextureAvailable(texture, 4, 4)
        waitUntil { playing() == 1 }
        screen.onSurfaceTextureDestroyed(texture)
        waitUntil { playing() == 0 }
    }

    @Test
    fun homeButtonOpensMainActivityAndFinishes() {
        cache("""{"homeConfig":[1]}""")
        val screen = open()
        // The home button starts MainActivity and finishes this screen.
        screen.binding.homeIv.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
