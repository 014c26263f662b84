package app.config

/**
 * The membership the server reports for the user.
 */
data class VipInfo(val vip: Boolean)
