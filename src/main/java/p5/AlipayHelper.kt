/*
 * Starts a payment on a new thread and receives the outcome through handler on the main looper.
 */
package p5

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.ActivityTaskRunnable

/**
 * Pays orders through Alipay. Its [handler] takes the result map as message 1 on the main thread
 * and tells [onResult] whether the order got paid (resultStatus 9000).
 */
class AlipayHelper(@JvmField val activity: Activity, private val onResult: (Boolean) -> Unit) {

    @JvmField
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            // Any other status, or a missing one, reports false.
            onResult((message.obj as Map<*, *>)["resultStatus"] == "9000")
        }
        // Returning true marks every message as handled, including those other than 1.
        true
    }

    /** Pays [orderInfo], Alipay's order string, off the main thread. */
    fun pay(orderInfo: String) {
        Thread(ActivityTaskRunnable(this, orderInfo, 2)).start()
    }
}
