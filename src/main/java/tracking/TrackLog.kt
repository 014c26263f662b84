/*
 * Fills the {} placeholders of the format from left to right. log("a {} b {}", 1) gives "a 1 b
 * {}", because a placeholder without an argument stays literal. Arguments beyond the placeholders
 * are dropped, and a null argument prints as null.
 */
package tracking

import app.log.Logger

/**
 * The attribution and report log: callers log only while [config]'s debug switch is on. Each `{}`
 * of the format takes the next argument; the line goes to the app's [Logger].
 */
object TrackLog {

    class Config {
        @JvmField
        var debug = false
    }

    @JvmField
    val config = Config()

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        val line = StringBuilder()
        var from = 0
        for (arg in args) {
            val at = format.indexOf("{}", from)
            if (at < 0) break
            line.append(format, from, at).append(arg)
            from = at + 2
        }
        Logger.log(line.append(format, from, format.length).toString())
    }
}
