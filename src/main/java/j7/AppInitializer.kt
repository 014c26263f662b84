package j7

import android.content.Context
import com.qb.report.DeviceConfigure
import com.shuke.qwqpa.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's start: registers the SDKs. The attribution check joins it once the dispatch files are in
 * the build.
 */
class AppInitializer {

    fun init(context: Context) {
        DeviceConfigure.init(context)
        val wechatAppId = context.getString(R.string.wechat_app_id)
        WXAPIFactory.createWXAPI(context, wechatAppId, true).registerApp(wechatAppId)
    }
}
