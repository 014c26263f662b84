/*
 * Both methods write under one tag; log writes at debug level and debug writes at verbose.
 */
package app.log

import android.util.Log

/**
 * The app's plain logger.
 */
object Logger {
    private const val TAG = "QBCamera"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.v(TAG, message)
    }
}
