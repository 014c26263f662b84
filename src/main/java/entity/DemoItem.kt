package entity

import java.io.Serializable

/**
 * A demo picture offered beside the user's own.
 */
data class DemoItem(val imageUrl: String?) : Serializable
