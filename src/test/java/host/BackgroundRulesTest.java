/*
 * Checks three rules that background work depends on, against a backend started once for the class
 * and the SDK object returned by EnnorSdk.get(). A crash report whose keys are kept in preferences
 * under CRASH_KEYS is held until the SDK's service configuration settles, then uploaded exactly
 * once. A tile event is built only from the values set since the last track. Lifecycle changes
 * reach the SDK once each, with repeats dropped.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.RailAnalytics;
import app.crash.schedule.AnalyticsTracker;
import app.crashreport.AppLifecycleTracker;
import app.crashreport.EnnorEventListener;
import app.injection.ActivityComponentImpl;
import app.prefs.Preferences;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.valsatec.ennor.djinni.AppLifecycleState;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/** The rules that the app's background work rests on: crash uploads, BI events, the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRulesTest {
    private static BackendStandIn backend;
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Cast to the implementation to reach createConfigStore and the provider fields the tests
     * read.
     */
    private final ActivityComponentImpl component = (ActivityComponentImpl) StreamTvApplication.appComponent;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // JUnit still runs @AfterClass when @BeforeClass throws, so without this check a failed
        // start would end in a NullPointerException instead of the original error.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void aReportWaitsForItsEndPointAndIsUploadedOnce() throws Exception {
        // Crash upload must be set up before the thread throws, or no report is kept.
        ProcessSingletons.setUpCrashUpload(application);
        UserSteps.connectWifi(application);
        // The exception is uncaught, so the thread's handler runs before the thread ends; join
        // therefore returns only after the report keys are written.
        Thread run = new Thread(() -> {
            throw new IllegalStateException("a crash before the configuration");
        });
        run.start();
        run.join();
        Preferences preferences = component.createConfigStore();
        // The keys as the crash left them, compared below to show that an upload without an end
        // point removes nothing.
        String kept = preferences.getOrDefault("CRASH_KEYS", "");

        // Before the SDK's service configuration there is no end point: the report stays.
        AnalyticsTracker.INSTANCE.scheduleUpload(0);
        assertEquals(kept, preferences.getOrDefault("CRASH_KEYS", ""));
        assertTrue(backend.crashes().reports().isEmpty());

        // The configuration arrives and schedules another run beside the retry: one upload.
        EnnorSdk.settle();
        // Advancing the main looper's clock ten minutes runs every delayed task due by then, both
        // the retry and the run the configuration scheduled; a count of one shows they do not
        // upload the same report twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(1, backend.crashes().reports().size());
        // An empty value means the keys were removed once the report was sent.
        assertEquals("", preferences.getOrDefault("CRASH_KEYS", ""));

        // With no keys left, a further run uploads nothing and the count stays at one.
        AnalyticsTracker.INSTANCE.scheduleUpload(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(1, backend.crashes().reports().size());
    }

    @Test
    public void anEventCarriesItsValuesInKeyOrderAndNoneOfTheLastOnes() {
        // Values are joined by semicolons in the order railName, position, assetPosition after
        // LOG_TILE_INFO/, and end with ": ". This call yields "New Movies;3;2".
        RailAnalytics.params.put("railName", "New Movies");
        RailAnalytics.params.put("position", 3);
        RailAnalytics.params.put("assetPosition", 2);
        RailAnalytics.Companion.track();
        // Nothing is left over from the last event: a key without a value keeps its slot empty.
        RailAnalytics.params.put("railName", "Free to Watch");
        // No position is set for this event, so its slot is empty ("Free to Watch;;5") rather than
        // repeating the 3 from the event before.
        RailAnalytics.params.put("assetPosition", 5);
        RailAnalytics.Companion.track();

        // Only the last two events are compared, since the SDK's list can hold events from earlier
        // steps.
        List<String> events = EnnorSdk.get().biEvents();
        assertEquals(Arrays.asList("LOG_TILE_INFO/New Movies;3;2: ", "LOG_TILE_INFO/Free to Watch;;5: "),
                events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void foregroundAndBackgroundChangesReachTheSdkOnceEach() {
        // Both come from the same component, so the observer's changes go through the tracker the
        // SDK is fed by.
        AppLifecycleTracker tracker = component.appLifecycleTrackerProvider.get();
        AppLifecycleObserver observer = component.appLifecycleObserverProvider.get();
        // Started in the background (the process only created), an SDK answer pauses the app.
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_CREATE);
        // Called twice while the process is only created; the expected list holds a single PAUSE,
        // so the repeat is not sent.
        EnnorEventListener.getInstance().pauseLifecycleIfCreated();
        EnnorEventListener.getInstance().pauseLifecycleIfCreated();
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        EnnorEventListener.getInstance().pauseLifecycleIfCreated();
        // A player's RESUME right after the launch is not sent; a repeated state is not either.
        tracker.updateLifecycleState(AppLifecycleState.RESUME);
        // The second ON_STOP repeats RESIGN and is dropped.
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);

        // Four entries for seven calls: one PAUSE for three pause calls, no RESUME, and one RESIGN
        // for two stops.
        assertEquals(Arrays.asList(AppLifecycleState.LAUNCH, AppLifecycleState.PAUSE, AppLifecycleState.LAUNCH,
                AppLifecycleState.RESIGN),
                EnnorSdk.get().lifecycleChanges());
    }
}
