package v4

/**
 * One edit function: its code and the image it shows.
 */
data class FunctionItem(val code: String?, val imageUrl: String)
