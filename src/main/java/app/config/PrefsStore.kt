package app.config

import app.update.VersionInfo
import com.qb.camera.module.home.model.bean.UserEntity

/**
 * The app's flags, the signed-in user and what the app has learned from the server.
 */
object PrefsStore {
    /** Whether analytics events may be sent. */
    var analyticsEnabled: Boolean = false

    /** The newest version the server offers. */
    var versionInfo: VersionInfo? = null

    var isLoggedIn: Boolean = false

    /** The signed-in user, or null until one is loaded. */
    var user: UserEntity? = null

    /** Whether membership is judged by the user's own dates rather than by [vipInfo]. */
    var ignoreVipInfo: Boolean = false

    var vipInfo: VipInfo? = null
}
