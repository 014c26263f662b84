package bean

/**
 * The API's answer to a compose request: [code] `Success` with the result picture ([image], Base64), or the
 * failure's code.
 */
data class ComposeResult(val code: String? = null, val image: String? = null)
