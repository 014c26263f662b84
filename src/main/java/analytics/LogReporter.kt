/*
 * Builds report logs from the common fields and posts them as JSON. createLog fills the five
 * shared fields, and reportEvent adds an action, a label and any extra pairs. send serialises the
 * log's contents and hands the HTTP call to the tracking executor, so the caller does not wait on
 * the network.
 */
package analytics

import android.content.Context
import com.aliyun.sls.android.producer.Log
import http.HttpRequester
import network.RetrofitClient
import org.json.JSONObject
import tracking.TrackExecutors
import tracking.TrackLog
import java.io.IOException

/**
 * Report logs: each is sent as a JSON object to the report endpoint under the API base URL, on the
 * tracking thread.
 */
object LogReporter {

    @JvmStatic
    fun createLog(info: CommonInfo): Log = Log().apply {
        putContent("appId", info.appId)
        putContent("channel", info.channel)
        putContent("smDid", info.smDid ?: "")
        putContent("appVersion", info.appVersion)
        putContent("model", info.model)
    }

    @JvmStatic
    fun send(context: Context, log: Log) {
        val request = HttpRequester.DefaultRequest()
        request.url = RetrofitClient.baseUrl() + "report/log"
        request.method = 1
        // The contents map becomes a JSON object, and toByteArray encodes it as UTF-8.
        request.body = JSONObject(log.content as Map<*, *>).toString().toByteArray()
        TrackExecutors.get().execute {
            try {
                HttpRequester().execute(request)
            } catch (e: IOException) {
                // Only IOException is caught here; the failure is logged and the log is not sent
                // again.
                TrackLog.log("LogReporter#send: {}", e)
            }
        }
    }

    /** Sends the event [action] with its [label] and any [extra] contents. */
    @JvmStatic
    fun reportEvent(context: Context, action: String, label: String, extra: Map<String, String>?) {
        val log = createLog(CommonInfo.Provider.get(context))
        log.putContent("action", action)
        log.putContent("label", label)
        // A null extra map adds nothing.
        extra?.forEach { (key, value) -> log.putContent(key, value) }
        send(context, log)
    }
}
