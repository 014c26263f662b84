package bean

import app.update.VersionInfo

/**
 * The app's common config, as the API answers it.
 */
data class UserState(val homeConfig: List<Any> = emptyList(), val versionInfo: VersionInfo? = null)
