/*
 * Checks how NetworkUtils reads the active network under Robolectric. Each test first replaces the
 * active network's capabilities through activeNetwork, then asks NetworkUtils about the same
 * context. The tests show that the INTERNET capability alone does not make a network online:
 * VALIDATED is needed too. They also show that getNetworkType can answer Offline while isOnline is
 * true.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an empty capability set with one transport and the given capabilities. It attaches
     * the set to whatever network the shadow manager reports as active, so NetworkUtils sees
     * exactly this set when it queries the active network.
     */
    private void activeNetwork(int transport, int... capabilities) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities networkCapabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(networkCapabilities).addTransportType(transport);
        for (int capability : capabilities) shadowOf(networkCapabilities).addCapability(capability);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), networkCapabilities);
    }

    @Test
    public void validatedWifiIsOnlineAndWifi() {
        activeNetwork(NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        assertTrue(NetworkUtils.INSTANCE.isOnline(context));
        assertTrue(NetworkUtils.INSTANCE.isWifiConnected(context));
    }

    @Test
    public void unvalidatedNetworkIsOffline() {
        activeNetwork(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertFalse(NetworkUtils.INSTANCE.isOnline(context));
        // Not validated, so the type is Offline even though the transport is Wi-Fi.
        assertEquals(NetworkUtils.NetworkType2.Offline, NetworkUtils.INSTANCE.getNetworkType(context));
    }

    @Test
    public void ethernetIsOnlineButNotAWifiOrCellularType() {
        activeNetwork(NetworkCapabilities.TRANSPORT_ETHERNET,
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        assertTrue(NetworkUtils.INSTANCE.isOnline(context));
        // Online by isOnline, yet the type is still Offline for an Ethernet transport: the online
        // state and the type are not interchangeable.
        assertEquals(NetworkUtils.NetworkType2.Offline, NetworkUtils.INSTANCE.getNetworkType(context));
    }
}
