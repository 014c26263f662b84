/*
 * True only when a default network exists and reports itself connected; a null activeNetworkInfo,
 * as with no network, gives false.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import com.qb.camera.App

/**
 * The device's network state.
 */
object NetworkUtil {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
