/*
 * Runs a MediaPlayer on its own thread: prepare blocks here, and the thread then sleeps until it
 * is interrupted. The finally block releases the player whether playback ends by interrupt, by
 * IOException or by any other exception. Video size changes are posted to the TextureView's
 * thread, which rescales the view.
 */
package util

import android.graphics.Matrix
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import java.io.IOException

/**
 * Plays the video file at [path] onto [surface], looping and fitted into [textureView], until interrupted.
 */
class VideoPlayThread(
    private val surface: Surface,
    private val textureView: TextureView,
    private val path: String
) : Thread() {

    override fun run() {
        val player = MediaPlayer()
        try {
            player.setSurface(surface)
            player.setDataSource(path)
            player.isLooping = true
            player.setOnVideoSizeChangedListener { _, width, height -> textureView.post { fit(width, height) } }
            player.prepare()
            player.start()
            // Keeps the player alive while it plays. An interrupt that arrives during prepare
            // leaves the flag set, so this sleep throws at once.
            sleep(Long.MAX_VALUE)
        } catch (e: InterruptedException) {
            // interrupted: stop playing
        } catch (e: IOException) {
            Log.w("VideoPlayThread", "cannot play $path", e)
        } finally {
            player.release()
        }
    }

    // Scales the texture so that the video keeps its aspect ratio inside the view.
    private fun fit(videoWidth: Int, videoHeight: Int) {
        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()
        // A zero size means the video size is not yet known or the view is not laid out yet; the
        // transform is then left unchanged.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0f || viewHeight == 0f) return
        val scale = minOf(viewWidth / videoWidth, viewHeight / videoHeight)
        val matrix = Matrix()
        // For a 1080x1920 view and a 1920x1080 video, the scale is 0.5625 and the matrix is (1.0,
        // 0.316) about the centre. The stretched texture then shows as 1080x607.5, letterboxed.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2)
        textureView.setTransform(matrix)
    }
}
