/*
 * Both calls return silently while PrefsStore.analyticsEnabled is off; otherwise they send to
 * UMeng and also write the event to Logger. report sends a parameter map, and logEvent sends a
 * label, with null sent as an empty string.
 */
package w5

import app.config.PrefsStore
import app.log.Logger
import com.qb.camera.App
import com.umeng.analytics.MobclickAgent

/**
 * Sends analytics events to UMeng while analytics are enabled.
 */
object EventReporter {

    fun report(eventId: String, params: Map<String, Any>) {
        if (!PrefsStore.analyticsEnabled) return
        MobclickAgent.onEventObject(App.getContext(), eventId, params)
        Logger.log("event $eventId $params")
    }

    fun logEvent(eventId: String, label: String?) {
        if (!PrefsStore.analyticsEnabled) return
        MobclickAgent.onEvent(App.getContext(), eventId, label ?: "")
        Logger.log("event $eventId $label")
    }
}
