/*
 * Keeps app-wide session state in one mutable singleton: flags, the user, membership and
 * free-period data, with small checks derived straight from those fields.
 */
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

    /** Whether the server runs a free period, and until when (epoch millis). */
    var freeEnabled: Boolean = false

    var freeUntil: Long = 0

    /**
     * Checks the clock on every call; with freeUntil at its default of 0, this is always false.
     */
    fun isFreePeriod(): Boolean = System.currentTimeMillis() < freeUntil

    /** Whether the user still has the trial of [code]: each trial is one use, counted on the user. */
    fun hasTrial(code: String): Boolean = user?.counter?.let { (it[code] ?: 0) < TRIAL_USES } ?: false

    /** The pay group the server sorted the user into (0 without a user). */
    fun payGroup(): Int = user?.userGroup?.group1 ?: 0

    /**
     * With one use per code, a count of 0 still allows the trial and a count of 1 does not; a
     * missing entry counts as 0, and no user or no counter map means no trial.
     */
    private const val TRIAL_USES = 1
}
