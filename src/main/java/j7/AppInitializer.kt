/*
 * Runs start-up in a fixed order: device setup, then WeChat API registration with the app id from
 * resources, then the attribution check handed to a tracking executor.
 */
package j7

import android.content.Context
import app.handlers.DispatchRunnable
import attribution.AttributionClient
import com.qb.report.DeviceConfigure
import com.shuke.qwqpa.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tracking.TrackExecutors

/**
 * The app's start: registers the SDKs and runs the attribution check.
 */
class AppInitializer {

    fun init(context: Context) {
        DeviceConfigure.init(context)
        val wechatAppId = context.getString(R.string.wechat_app_id)
        WXAPIFactory.createWXAPI(context, wechatAppId, true).registerApp(wechatAppId)
        // The attribution check is queued on the executor, so init returns without waiting for it.
        TrackExecutors.get().execute(DispatchRunnable(AttributionClient(), context, 3))
    }
}
