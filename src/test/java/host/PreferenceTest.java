package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.download.database.DownloadDbManager;
import app.download.license.DownloadItem;
import app.download.utils.DownloadUtils;
import app.download.utils.DownloadUtilsCallback;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendStandIn;

/**
 * Job 26: from settings the user opens the app preferences, turns downloads over Wi-Fi only off,
 * which the download code then reads and the screen shows again when it is opened anew, and
 * deletes all downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreferenceTest {
    /**
     * Started once before the class and closed after it, so both tests share it.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // Stays null if starting the backend threw.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void preferencesChangeWhatTheDownloadCodeDoesAndStay() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        RecyclerView settings = UserSteps.openSettings(UserSteps.signInToMainScreen(backend), backend);
        // The fifth attached row of the settings list opens the preferences screen; the test
        // depends on that row order.
        settings.getChildAt(4).performClick();
        PreferenceActivity preferences = UserSteps.startNext(PreferenceActivity.class, backend);

        // Turned over, Wi-Fi only is what the download code reads, and the screen opened anew
        // shows it.
        CompoundButton wifiOnly = preferences.findViewById(R.id.layout_preference_download_wifi_data);
        // Flipping from whatever is shown keeps the test independent of the stored value; the
        // download code's default is true.
        boolean turnedTo = !wifiOnly.isChecked();
        wifiOnly.performClick();
        assertEquals(turnedTo, DownloadUtils.Companion.getBooleanPreference("download_wifi_only", true));
        preferences.finish();
        // Built from the same intent, so the new screen reads the preference from storage and not
        // from the finished screen's views.
        PreferenceActivity again = Robolectric.buildActivity(PreferenceActivity.class, preferences.getIntent()).setup().get();
        assertEquals(turnedTo, ((CompoundButton) again.findViewById(R.id.layout_preference_download_wifi_data)).isChecked());

        // Delete all downloads, confirmed, removes the stored downloads.
        DownloadItem download = new DownloadItem();
        download.cid = "standin-download-1";
        // runBlocking waits for the suspending save to finish, so the count of 1 that follows sees
        // the write.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DownloadDbManager.INSTANCE.saveQuery(download, done));
        assertEquals(1, storedDownloads().size());
        again.findViewById(R.id.layout_preference_delete_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserSteps.letRun(application, backend);
        assertTrue(storedDownloads().isEmpty());
    }

    /**
     * On a cellular network Wi-Fi only holds a download back behind its question; turned off on
     * the preference screen, the download goes on at once.
     */
    @Test
    public void wifiOnlyHoldsDownloadsBackOnCellular() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The download code asks the network of the application it started with, which it keeps
        // for the process (under this host, the first test's).
        ConnectivityManager connectivity = DownloadDbManager.INSTANCE.getAppContext().getSystemService(ConnectivityManager.class);
        // Together these mark a validated cellular internet link, set as the capabilities of the
        // active network.
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        PreferenceActivity preferences = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        IPTVDownloadContainer button = new IPTVDownloadContainer(preferences);
        CompoundButton wifiOnly = preferences.findViewById(R.id.layout_preference_download_wifi_data);
        // Makes sure Wi-Fi only is on, whatever the first test left stored.
        if (!wifiOnly.isChecked()) {
            wifiOnly.performClick();
        }
        // A one-element array, so the lambda can increment the count.
        int[] proceeded = {0};
        DownloadUtilsCallback proceed = () -> proceeded[0]++;

        DownloadUtils.Companion.checkWifiOnlyDownloadPrefs(preferences, "standin-download-2", proceed, button, null);
        UserSteps.letRun(application, backend);
        // With Wi-Fi only on and a cellular link, the callback does not run and a dialog is shown
        // instead.
        assertEquals(0, proceeded[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().dismiss();
        // Turning Wi-Fi only off lets the second check call the callback directly, without letRun,
        // so the count goes from 0 to 1.
        wifiOnly.performClick();
        DownloadUtils.Companion.checkWifiOnlyDownloadPrefs(preferences, "standin-download-2", proceed, button, null);
        assertEquals(1, proceeded[0]);
    }

    private static List<String> storedDownloads() throws InterruptedException {
        // Blocks on the suspending query and returns the cids of the stored download records.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DownloadDbManager.INSTANCE.getCidListForDownloadRecords(done));
    }
}
