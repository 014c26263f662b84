package v4

/**
 * An image to show: where it comes from and its local path, empty until it is fetched.
 */
data class ImageSource(val url: String, val path: String)
