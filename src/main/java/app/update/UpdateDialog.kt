/*
 * Decides whether a server-offered version should be shown and, if so, builds a plain dialog for
 * it. offer filters out the running and the remembered version, stores the info in PrefsStore,
 * then creates an instance. That instance's init replaces the shared static context that show
 * inflates the layout and builds the dialog with.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.config.PrefsStore
import app.listener.ClickDispatcher
import com.shuke.qwqpa.R
import storage.SettingsHolder

/**
 * Offers a newer version of the app.
 */
class UpdateDialog(context: Context) {

    var dialog: Dialog? = null

    /** Whether the offered version is remembered when the user ignores it. */
    var rememberVersion: Boolean = false

    var preferences: SharedPreferences? = null

    init {
        // Each new instance overwrites the one static context, so show always uses the activity
        // most recently passed in.
        UpdateDialog.context = context
    }

    /** Shows [info]'s version; its ignore button remembers that version. */
    private fun show(info: VersionInfo) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        view.findViewById<TextView>(R.id.tv_update_version).text = context!!.getString(R.string.update_found, info.version)
        view.findViewById<View>(R.id.tv_update_ignore).setOnClickListener(ClickDispatcher(this, 4))
        rememberVersion = true
        preferences = SettingsHolder.mmkv.prefs
        dialog = Dialog(context!!).apply {
            setContentView(view)
            show()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null

        /** Offers [info]'s version unless it is the one running or the one remembered. */
        fun offer(activity: Activity, info: VersionInfo?) {
            // A null info or a null version ends here without a dialog.
            val version = info?.version ?: return
            val running = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            val remembered = SettingsHolder.mmkv.decodeString(activity.getString(R.string.versionName))
            // Example: with 1.2 running and 1.3 remembered, an offered 1.3 is skipped and an
            // offered 1.4 is shown.
            if (version != running && version != remembered) {
                PrefsStore.versionInfo = info
                UpdateDialog(activity).show(info)
            }
        }
    }
}
