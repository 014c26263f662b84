/*
 * Creates the WeChat API object from the app id string resource. When WeChat is installed, it
 * passes the order JSON and this helper to a DispatchRunnable; otherwise it calls onResult(false)
 * at once and does nothing more.
 */
package pay

import android.app.Activity
import app.handlers.DispatchRunnable
import com.shuke.qwqpa.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays orders through WeChat. [onResult] is told whether the order got paid.
 */
class WxPayHelper(activity: Activity, private val onResult: (Boolean) -> Unit) {

    @JvmField
    val api: IWXAPI = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wechat_app_id))

    /** Sends [orderInfo], the order's JSON, to WeChat; without WeChat the order stays unpaid. */
    fun pay(orderInfo: String) {
        if (!api.isWXAppInstalled) {
            onResult(false)
            return
        }
        // Called directly rather than posted, so the runnable runs on the caller's thread before
        // pay returns.
        DispatchRunnable(orderInfo, this).run()
    }
}
