/*
 * Reads facts from the network interfaces and the package manager. The IPv6 lookup takes the first
 * address that is not loopback, link-local or site-local, and cuts any zone suffix after '%'.
 */
package common

import android.content.Context
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * Device and app facts for reports and resources.
 */
object AppUtils {

    /** The device's global IPv6 address, or "" when it has none. */
    @JvmStatic
    fun getIpv6(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet6Address && !it.isLoopbackAddress && !it.isLinkLocalAddress && !it.isSiteLocalAddress }
        ?.hostAddress?.substringBefore('%') ?: ""

    /**
     * A null versionName becomes an empty string.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
