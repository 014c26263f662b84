/*
 * Gathers the shared report fields from the app's properties, the device configuration and the
 * device model into one value.
 */
package analytics

import android.content.Context
import android.os.Build
import com.qb.report.DeviceConfigure
import com.qb.report.Properties

/**
 * The fields every report log carries.
 */
class CommonInfo(val appId: String, val channel: String, val smDid: String?, val appVersion: String, val model: String) {

    object Provider {
        /**
         * Values are read again on each call, and a null device model becomes an empty string.
         */
        fun get(context: Context): CommonInfo = CommonInfo(
            Properties.getInstance().appId, Properties.getInstance().channel, DeviceConfigure.getQID(),
            Properties.getProperty("\$appVersion", ""), Build.MODEL ?: ""
        )
    }
}
