/*
 * Reads only the image bounds first, then decodes with the smallest power-of-two sample size that
 * fits the limits.
 */
package tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes pictures no larger than needed.
 */
object BitmapUtils {
    /** The picture at [path], sampled down by powers of two until it fits [maxWidth] x [maxHeight]. */
    fun decodeSampledBitmap(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // For a 4000x3000 image and 1000x1000 limits, samples 1 and 2 are too big and 4 gives
        // 1000x750. An unreadable file leaves the bounds at -1, so the sample stays 1 and the
        // decode returns null.
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
