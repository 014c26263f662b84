package app.config

import app.update.VersionInfo

/**
 * The app's flags and what it has learned from the server.
 */
object PrefsStore {
    /** Whether analytics events may be sent. */
    var analyticsEnabled: Boolean = false

    /** The newest version the server offers. */
    var versionInfo: VersionInfo? = null
}
