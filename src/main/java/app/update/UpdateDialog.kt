package app.update

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences

/**
 * Offers a newer version of the app.
 */
class UpdateDialog(context: Context) {

    var dialog: Dialog? = null

    /** Whether the offered version is remembered when the user ignores it. */
    var rememberVersion: Boolean = false

    var preferences: SharedPreferences? = null

    init {
        UpdateDialog.context = context
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
    }
}
