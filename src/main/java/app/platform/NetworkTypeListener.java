/*
 * Callback that receives a NetworkType through onNetworkTypeChanged.
 */
package app.platform;

import com.valsatec.ennor.djinni.NetworkType;

public interface NetworkTypeListener {
    void onNetworkTypeChanged(NetworkType networkType);
}
