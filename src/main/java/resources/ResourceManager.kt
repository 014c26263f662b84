/*
 * Holds the Context that the effect screens set and resolves paths under the app's external files
 * directory. The sticker config lives in assets/resource/config, and each material in
 * assets/resource/sticker/<material id>. While context is unset, configMd5 answers null and
 * isDownloaded false, but materialFile throws.
 */
package resources

import android.annotation.SuppressLint
import android.content.Context
import com.qb.effect.resource.Material
import errors.PlatformError
import common.AppUtils
import java.io.File

/**
 * Where the effect resources live: downloaded materials and the cached sticker config, and what is
 * being downloaded or loaded now.
 */
@SuppressLint("StaticFieldLeak")
object ResourceManager {

    /** Set once the effect screens start; nothing is downloaded before. */
    var context: Context? = null

    val downloadingIds = HashSet<String>()

    val loadingKeys = HashSet<String>()

    /**
     * getExternalFilesDir returns null when external storage is unavailable, and the !! then
     * throws.
     */
    private fun resourceDir(context: Context) =
        File(context.getExternalFilesDir("assets")!!.absolutePath + File.separator + "resource")

    /** The MD5 in the name of this version's cached sticker config, or null when there is none. */
    fun configMd5(): String? {
        val context = context ?: return null
        val prefix = "feature_sticker-" + AppUtils.getVersionName(context)
        // listFiles gives null when the config directory is missing, so the result is null. When
        // several files match, whichever listFiles yields first is taken.
        val file = File(resourceDir(context), "config").listFiles(ConfigFileFilter(prefix))?.firstOrNull()
        // With version name V, the file feature_sticker-V-abc.json yields abc.
        return file?.name?.removePrefix("$prefix-")?.removeSuffix(".json")
    }

    fun materialFile(material: Material): File = File(File(resourceDir(context!!), "sticker"), material.id)

    /**
     * The null check runs first, so materialFile's context!! is never reached while context is
     * unset.
     */
    fun isDownloaded(material: Material): Boolean = context != null && materialFile(material).exists()

    interface DownloadListener {
        fun onFailed(material: Material?, e: Exception?, platformError: PlatformError)

        fun onSuccess(material: Material?, path: String?)

        fun onStart(material: Material)
    }
}
