package common

import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * Device facts for reports.
 */
object AppUtils {

    /** The device's global IPv6 address, or "" when it has none. */
    @JvmStatic
    fun getIpv6(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet6Address && !it.isLoopbackAddress && !it.isLinkLocalAddress && !it.isSiteLocalAddress }
        ?.hostAddress?.substringBefore('%') ?: ""
}
