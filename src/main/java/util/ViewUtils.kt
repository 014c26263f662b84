/*
 * Pixel measures from display metrics: the current screen width, and dp times density, so 16 dp at
 * density 3 is 48 px, unrounded.
 */
package util

import android.content.Context
import com.qb.camera.App

/**
 * Screen measures.
 */
object ViewUtils {

    fun screenWidth(): Int = App.getContext().resources.displayMetrics.widthPixels

    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
