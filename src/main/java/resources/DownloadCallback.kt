/*
 * Forwards download events to a DownloadListener. Success and failure clear the material's
 * downloading flag before notifying, so the listener already sees it false; onStart leaves the
 * flag alone.
 */
package resources

import com.qb.effect.resource.Material
import errors.PlatformError

/**
 * Tells [listener] how a material download goes, keeping the material's downloading state.
 */
class DownloadCallback(private val listener: ResourceManager.DownloadListener) {

    fun onStart(material: Material) = listener.onStart(material)

    fun onSuccess(material: Material, path: String) {
        material.setDownloading(false)
        listener.onSuccess(material, path)
    }

    fun onFailed(material: Material, e: Exception) {
        material.setDownloading(false)
        // PlatformError gets -1 and the message, or toString() when the exception has no message.
        listener.onFailed(material, e, PlatformError(-1, e.message ?: e.toString()))
    }
}
