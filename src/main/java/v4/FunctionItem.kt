package v4

import java.io.Serializable

/**
 * One edit function: its code and the image it shows.
 */
data class FunctionItem(val code: String?, val imageUrl: String) : Serializable
