/*
 * Reports connectivity from the capabilities of the active network, read fresh from
 * ConnectivityManager on each call with nothing cached. isOnline and getNetworkType apply their
 * own checks to those capabilities, so they can disagree: a validated ethernet-only or VPN-only
 * network is online but is typed Offline.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    /**
     * The connection kinds getNetworkType reports; any other transport maps to Offline.
     */
    enum class NetworkType2 {
        Wifi,
        Cellular,
        Offline
    }

    fun isOnline(context: Context): Boolean {
        val capabilities = getActiveNetworkCapabilities(context)
        return when {
            capabilities == null -> {
                false
            }
            // A network with none of these four transports counts as offline.
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                false
            }
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                false
            }
            // Validation is required too, so a connected network that the system has not marked
            // validated counts as offline.
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
                false
            }
            else -> {
                true
            }
        }
    }

    fun isWifiConnected(context: Context): Boolean {
        // Follows getNetworkType, so a network carrying both cellular and Wi-Fi transports returns
        // false.
        return getNetworkType(context) == NetworkType2.Wifi
    }

    fun getNetworkType(context: Context): NetworkType2 {
        val capabilities = getActiveNetworkCapabilities(context)
        return when {
            capabilities == null ||
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {

                NetworkType2.Offline
            }
            // Cellular is tested before Wi-Fi, so it wins when both transports are present.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                NetworkType2.Cellular
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetworkType2.Wifi
            }
            else -> {
                NetworkType2.Offline
            }
        }
    }

    fun getActiveNetworkCapabilities(context: Context): NetworkCapabilities? {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork

        // The result is null when there is no active network; getNetworkCapabilities may also
        // return null.
        return if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork)
                else null
    }
}
