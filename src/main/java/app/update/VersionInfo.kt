package app.update

/**
 * A version of the app that the server offers.
 */
data class VersionInfo(val version: String?)
