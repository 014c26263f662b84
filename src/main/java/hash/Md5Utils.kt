/*
 * Hashes the text's UTF-8 bytes; each byte becomes two hex digits, so the result is always 32
 * characters.
 */
package hash

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex.
 */
object Md5Utils {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
