package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.crashreport.AppLifecycleTracker;
import app.injection.ActivityComponentImpl;
import app.prefs.Preferences;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.valsatec.ennor.djinni.AppLifecycleState;

import java.io.IOException;
import java.time.Duration;

import org.json.JSONObject;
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
 * Job 29, the app's background work, from the start as a user goes through it: a tap on a tile
 * is logged as a BI event with its rail and positions; leaving the app and coming back reach the
 * lifecycle tracker and the SDK; a crash in a run is caught, its report kept and uploaded on the
 * next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundTest {
    /**
     * Shared by all tests in the class, started once and closed once.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void tappingATileLogsItsRailAndPositions() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        // Lets pending work and backend answers finish before the views are read.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder rail = null;
        for (int i = 0; i < page.getAdapter().getItemCount() && rail == null; i++) {
            // The user scrolls down the page to the rail.
            page.scrollToPosition(i);
            UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
            rail = page.findViewHolderForAdapterPosition(i);
            TextView title = rail == null ? null : rail.itemView.findViewById(R.id.tv_componentTitle);
            if (title == null || !"New Movies".contentEquals(title.getText())) {
                // Reset so the loop goes on past rails with another title.
                rail = null;
            }
        }
        assertNotNull("no New Movies rail on the main screen", rail);

        // The user taps the rail's second tile.
        RecyclerView tiles = rail.itemView.findViewById(R.id.recycler_view);
        // Index 1 is the second tile; the event logs it as 2, counting from 1.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue("no tile event: " + EnnorSdk.get().biEvents(), EnnorSdk.get().biEvents()
                .contains("LOG_TILE_INFO/New Movies;" + (rail.getAdapterPosition() + 1) + ";2: "));
    }

    @Test
    public void leavingTheAppAndComingBackReachesTheTrackerAndTheSdk() throws Exception {
        UserSteps.signInToMainScreen(backend);
        AppLifecycleTracker tracker = ((ActivityComponentImpl) StreamTvApplication.appComponent)
                .appLifecycleTrackerProvider.get();
        // The process lifecycle that lifecycle-process keeps; Robolectric keeps one for all tests
        // and starts no activity-driven one, so the test moves it as the user leaves and returns.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Brought to resumed first, so the pause and stop that follow are real changes.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        // The user leaves the app.
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(AppLifecycleState.RESIGN, tracker.lastAppLifecycleState);
        assertEquals(AppLifecycleState.RESIGN, EnnorSdk.get().lifecycleState());

        // The user comes back.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(AppLifecycleState.LAUNCH, tracker.lastAppLifecycleState);
        assertEquals(AppLifecycleState.LAUNCH, EnnorSdk.get().lifecycleState());
    }

    @Test
    public void aCrashIsKeptAndUploadedOnceOnTheNextStart() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Installed before the thread throws, so the report is kept.
        ProcessSingletons.setUpCrashUpload(application);
        UserSteps.signInToMainScreen(backend);

        // A run on one of the app's threads throws.
        Thread run = new Thread(() -> {
            throw new IllegalStateException("a crash in a run");
        }, "a-run");
        run.start();
        // Join so the report and the restart are in place before they are checked.
        run.join();

        // The report is kept and the app restarts at the splash screen.
        Preferences preferences = ((ActivityComponentImpl) StreamTvApplication.appComponent).createConfigStore();
        String crashKeys = preferences.getOrDefault("CRASH_KEYS", "");
        assertTrue("no report kept", crashKeys.startsWith("Crash_"));
        // Peeking leaves the started activity queued for the startNext calls below.
        assertTrue(shadowOf(application).peekNextStartedActivity().getBooleanExtra("did_app_crash", false));
        assertTrue(backend.crashes().reports().isEmpty());

        // The next start: the SDK's service configuration brings the upload, a few minutes on.
        UserSteps.startNext(SplashActivity.class, backend);
        UserSteps.startNext(StartUpActivity.class, backend);
        // Six minutes of main-looper time let the delayed upload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        UserSteps.letRun(application, backend);

        assertEquals(1, backend.crashes().reports().size());
        JSONObject report = backend.crashes().reports().get(0);
        // The crash message arrives URL-encoded, with spaces as %20.
        assertTrue(report.getString("crashlog").contains("a%20crash%20in%20a%20run"));
        // The screens the user went through before the crash come with it.
        assertTrue(report.getString("event"), report.getString("event").contains("PageFragment launched"));
        assertEquals("", preferences.getOrDefault("CRASH_KEYS", ""));
    }
}
