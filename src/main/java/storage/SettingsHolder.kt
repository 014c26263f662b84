/*
 * Wraps the private "settings" SharedPreferences in a Store that offers string reads and writes
 * plus Gson-backed object reads.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import com.qb.camera.App
import util.JsonUtil

/**
 * The app's key-value store, kept in SharedPreferences.
 */
object SettingsHolder {

    /**
     * Builds a new Store on each access, but the platform returns the same SharedPreferences for
     * one name, so every Store shares the same data.
     */
    val mmkv: Store
        get() = Store(App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE))

    class Store(val prefs: SharedPreferences) {

        fun decodeString(key: String): String? = prefs.getString(key, null)

        fun encode(key: String, value: String?) {
            // apply() updates memory at once and writes to disk in the background; a null value
            // removes the key.
            prefs.edit().putString(key, value).apply()
        }

        /** The object of [type] stored as JSON under the type's name, or null. */
        fun <T> decodeObject(type: Class<T>): T? = decodeString(type.name)?.let { JsonUtil.fromJson(it, type) }
    }
}
