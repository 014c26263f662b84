/*
 * Sends a UMeng event with the application context. An empty key sends the bare event id and
 * ignores value; otherwise one key-value attribute goes along.
 */
package track

import com.qb.camera.App
import com.umeng.analytics.MobclickAgent

/**
 * Reports behaviour events to UMeng: [id] with the attribute [key] = [value] where a key is given.
 */
object EventTracker {

    fun onEvent(id: String, key: String, value: String) {
        if (key.isEmpty()) {
            MobclickAgent.onEvent(App.getContext(), id)
        } else {
            MobclickAgent.onEvent(App.getContext(), id, mapOf(key to value))
        }
    }
}
