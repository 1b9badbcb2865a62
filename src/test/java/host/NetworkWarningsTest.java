/*
 * Each test signs in to the main screen against one backend, changes network or location state,
 * then calls UserSteps.letRun so queued work runs before any check. The network warning is found
 * by its tag in the main screen's fragment manager, and screens the app launches are taken with
 * UserSteps.startNext. The backend starts once before all four tests and closes after them, so
 * every test shares its state.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import app.fullscreendialog.FullScreenDialog;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.download.DownloadFragment;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.uicomponents.offline.OfflineActivity;
import com.pelvatix.streamtv.mobile.uicomponents.offline.OocWarningActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * Job 27: the main screen warns when the network goes and offers the downloads, which open the
 * offline screen; the network's return closes it. Out of the home country or behind a proxy, the
 * app blocks itself with its out-of-country screen until the device is back home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkWarningsTest {
    /**
     * The tests find the warning, and prove it gone, by this tag alone.
     */
    private static final String WARNING = "NetworkWarningFragment";
    private static BackendStandIn backend;

    /**
     * Runs once for the class, so all four tests talk to the same backend.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // The null check stops closing from failing when start threw and never set the field.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void losingTheNetworkOffersDownloadsAndItsReturnRecovers() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();

        UserSteps.turnNetworkOff(application);
        UserSteps.letRun(application, backend);
        // The lookup follows letRun so the network change has already been processed.
        Fragment warning = mainScreen.getSupportFragmentManager().findFragmentByTag(WARNING);
        assertTrue("no network warning: " + UserSteps.shownFragments(mainScreen), warning instanceof FullScreenDialog);
        TextView downloads = warning.requireView().findViewById(R.id.btn_primary);
        assertEquals("Go to Downloads", downloads.getText().toString());

        // The primary button leads to the downloads; letRun lets the click's work start the
        // offline screen, which startNext then takes.
        downloads.performClick();
        UserSteps.letRun(application, backend);
        OfflineActivity offline = UserSteps.startNext(OfflineActivity.class, backend);
        assertTrue("no downloads offline: " + UserSteps.shownFragments(offline), UserSteps.shows(offline, DownloadFragment.class));
        // The network is still off here, yet the offline screen must not carry a warning of its
        // own.
        assertNull("a warning over the offline screen", offline.getSupportFragmentManager().findFragmentByTag(WARNING));

        UserSteps.turnWifiOn(application);
        UserSteps.letRun(application, backend);
        // Turning wifi on both finishes the offline screen and removes the main screen's warning.
        assertTrue("the offline screen stays online", offline.isFinishing());
        assertNull("the warning stays online", mainScreen.getSupportFragmentManager().findFragmentByTag(WARNING));
    }

    @Test
    public void retryingOfflineWarnsAgainAndTheNetworksReturnClosesTheWarning() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();

        UserSteps.turnNetworkOff(application);
        UserSteps.letRun(application, backend);
        Fragment first = mainScreen.getSupportFragmentManager().findFragmentByTag(WARNING);
        assertNotNull("no network warning", first);
        // The secondary button retries while still offline; a new warning instance replaces the
        // first, so the check compares identity and not just presence.
        first.requireView().findViewById(R.id.btn_secondary).performClick();
        UserSteps.letRun(application, backend);
        Fragment again = mainScreen.getSupportFragmentManager().findFragmentByTag(WARNING);
        assertTrue("retrying offline did not warn again", again != null && again != first);

        UserSteps.turnWifiOn(application);
        UserSteps.letRun(application, backend);
        assertNull("the warning stays online", mainScreen.getSupportFragmentManager().findFragmentByTag(WARNING));
        // The network's return removes the warning but leaves the main screen running.
        assertFalse("the main screen left on the network's return", mainScreen.isFinishing());
    }

    @Test
    public void outOfTheCountryTheAppIsBlockedUntilBackHome() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();

        // In the two blocking tests, the first flag marks the device out of the home country and
        // the second marks a proxy.
        EnnorSdk.get().setLocation(true, false);
        UserSteps.letRun(application, backend);
        // Blocking finishes the main screen and shows the out-of-country title.
        OocWarningActivity block = UserSteps.startNext(OocWarningActivity.class, backend);
        assertTrue("the main screen stays out of the country", mainScreen.isFinishing());
        TextView title = block.findViewById(R.id.tv_title);
        assertEquals(application.getString(R.string.ooc_title), title.getText().toString());

        EnnorSdk.get().setLocation(false, false);
        UserSteps.letRun(application, backend);
        // Back home, the app starts the splash screen, which startNext takes, and the block
        // finishes.
        UserSteps.startNext(SplashActivity.class, backend);
        assertTrue("the block stays at home", block.isFinishing());
    }

    @Test
    public void aProxyBlocksTheAppWhateverTheBypassPreferenceOfDevBuilds() throws Exception {
        UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();
        // The bypass preference is set true first; commit writes it synchronously, so it holds
        // before the proxy flag is raised.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("pref_bypass_proxy", true).commit();

        EnnorSdk.get().setLocation(false, true);
        UserSteps.letRun(application, backend);
        OocWarningActivity block = UserSteps.startNext(OocWarningActivity.class, backend);
        // The start-up screen, which the app left for the main screen, stays resumed under
        // Robolectric and asked for the block too.
        while (shadowOf(application).getNextStartedActivity() != null) {
        }

        // Retry while the proxy is still there keeps the block.
        block.findViewById(R.id.btn_primary).performClick();
        UserSteps.letRun(application, backend);
        // The started-activity queue was drained above, so peek sees only what the retry started;
        // it stays empty and the block keeps showing.
        assertNull("retry left the block", shadowOf(application).peekNextStartedActivity());
        assertFalse(block.isFinishing());
    }
}
