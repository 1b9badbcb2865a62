/*
 * Listens for network changes through the NetworkMonitorListener callback and only writes each
 * reported state to the debug log: type, WAN IP, OOC flag, proxy flag and connectivity flag. No
 * state is kept.
 */
package app.core

import app.error2.Logger
import com.valsatec.ennor.djinni.NetworkMonitorListener
import com.valsatec.ennor.djinni.NetworkType

class AppPreferences : NetworkMonitorListener() {

    companion object Factory {}

    override fun onNetworkChange(
        networkType: NetworkType,
        wanIp: String,
        ooc: Boolean,
        isVpn: Boolean,
        ennorConnectivityAvailable: Boolean
    ) {
        Logger.logDebug(
            msg="Received network change from Ennor… Network type - $networkType, WAN IP - $wanIp, OOC - $ooc, Connected to Proxy - $isVpn" +
                    "Connectivity Available - $ennorConnectivityAvailable"
        )
    }

}
