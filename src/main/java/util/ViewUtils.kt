package util

import com.qb.camera.App

/**
 * Screen measures.
 */
object ViewUtils {

    fun screenWidth(): Int = App.getContext().resources.displayMetrics.widthPixels
}
