/*
 * Downloads one material: it reports the start, fetches the URL on the IO dispatcher and writes
 * the bytes to the material's file, then reports success with the path or failure with the
 * exception. The callbacks run in the caller's coroutine context, and the id is always removed
 * from ResourceManager.downloadingIds at the end.
 */
package download

import com.qb.effect.resource.Material
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import network.RetrofitClient
import resources.DownloadCallback
import resources.ResourceManager
import java.io.IOException

/**
 * Downloads materials from the app's API into the resource directory.
 */
object DownloadManager {

    /**
     * Because of the SupervisorJob, one failed child does not cancel the other downloads started
     * in this scope.
     */
    val scope = CoroutineScope(SupervisorJob())

    suspend fun download(material: Material, callback: DownloadCallback) {
        callback.onStart(material)
        val file = ResourceManager.materialFile(material)
        try {
            withContext(Dispatchers.IO) {
                val response = RetrofitClient.instance.getApiService().download(material.url).execute()
                // Retrofit gives no body for an error status, so a 404 becomes an IOException
                // reading "HTTP 404".
                val body = response.body() ?: throw IOException("HTTP " + response.code())
                file.parentFile!!.mkdirs()
                file.writeBytes(body.bytes())
            }
            callback.onSuccess(material, file.absolutePath)
        } catch (e: Exception) {
            callback.onFailed(material, e)
        } finally {
            ResourceManager.downloadingIds.remove(material.id)
        }
    }
}
