/*
 * Both directions share one Gson instance, which Gson allows across threads; fromJson throws on
 * malformed JSON.
 */
package util

import com.google.gson.Gson

/**
 * JSON through Gson.
 */
object JsonUtil {

    private val gson = Gson()

    fun <T> fromJson(json: String, type: Class<T>): T? = gson.fromJson(json, type)

    fun toJson(value: Any): String = gson.toJson(value)
}
