/*
 * Builds an ARGB_8888 bitmap from the capture's pixel buffer on AsyncTask's background thread. It
 * writes the bitmap at JPEG quality 95 to a timestamped file in the external Pictures directory.
 * Back on the main thread, it passes the file, or null, to the listener.
 */
package tasks

import android.graphics.Bitmap
import android.os.AsyncTask
import capture.CaptureResult
import listeners.CaptureProcessListener
import java.io.File
import java.io.FileOutputStream

/**
 * Off the main thread: saves a captured image as a JPEG in the app's pictures and hands the file
 * (null when saving failed) to [listener].
 */
@Suppress("DEPRECATION")
class CaptureProcessTask(private val listener: CaptureProcessListener) : AsyncTask<CaptureResult, Void, File?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: CaptureResult): File? {
        val capture = params[0]
        val bitmap = Bitmap.createBitmap(capture.width, capture.height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer reads from the buffer's current position, so rewinding lets an
        // already-read buffer be copied again. The buffer must hold width × height × 4 bytes, for
        // example 8,294,400 bytes for 1080×1920.
        capture.data.rewind()
        bitmap.copyPixelsFromBuffer(capture.data)
        // Null when external storage is unavailable; the task then reports null.
        val dir = listener.activity.getExternalFilesDir("Pictures") ?: return null
        val file = File(dir, "capture_" + System.currentTimeMillis() + ".jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file
        } catch (e: Exception) {
            // A failed write reports null instead of a file.
            null
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: File?) {
        listener.onCaptureProcessed(result)
    }
}
