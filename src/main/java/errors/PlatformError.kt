package errors

/**
 * Why a platform request (such as a material download) failed.
 */
data class PlatformError(val code: Int, val message: String)
