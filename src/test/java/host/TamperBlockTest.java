/*
 * Checks the block that follows a tamper report. After sign-in, a hooked-device report from the
 * SDK must move the SDK's lifecycle to EXIT and queue an activity with FLAG_ACTIVITY_CLEAR_TASK.
 * startNext then builds that activity as the block screen, whose primary button must read the exit
 * text and finish it. The other test calls TamperEventCallback directly with no tamper found and
 * expects nothing queued and no EXIT.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.crashreport.AppLifecycleTracker;
import app.injection.ActivityComponentImpl;
import app.viewmodel.TamperEventCallback;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;
import com.pelvatix.streamtv.mobile.security.TamperActivity;
import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.TamperEvent;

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
 * Job 28: when the SDK finds the device tampered with, the app shows its block screen, which only
 * lets the user leave; an event that finds no tamper blocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TamperBlockTest {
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
    public void aTamperedDeviceShowsTheBlockScreen() throws Exception {
        UserSteps.signInToMainScreen(backend);
        Application application = RuntimeEnvironment.getApplication();

        EnnorSdk.get().reportTamper(TamperEvent.HOOK);
        UserSteps.letRun(application, backend);
        assertEquals(AppLifecycleState.EXIT, EnnorSdk.get().lifecycleState());
        // Peeked, not taken, so the intent stays queued for startNext below.
        Intent next = shadowOf(application).peekNextStartedActivity();
        // Null-safe: a missing intent fails the assertion instead of throwing.
        assertTrue("the block screen leaves the app's screens behind",
                next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        TamperActivity block = UserSteps.startNext(TamperActivity.class, backend);
        TextView exit = block.findViewById(R.id.btn_primary);
        assertEquals(application.getString(R.string.exit_from_app), exit.getText().toString());
        // The exit button ends the block screen itself; isFinishing turns true once finish has
        // been called.
        exit.performClick();
        assertTrue(block.isFinishing());
    }

    @Test
    public void anEventThatFindsNoTamperBlocksNothing() {
        Application application = RuntimeEnvironment.getApplication();
        // No sign-in here; the tracker comes from the application's component, cast to its
        // implementation to reach the provider.
        AppLifecycleTracker tracker = ((ActivityComponentImpl) StreamTvApplication.appComponent).appLifecycleTrackerProvider.get();

        new TamperEventCallback(tracker).onTamperEvent(TamperEvent.DEBUGGER, false);
        // Robolectric gives each test a fresh application, so an empty queue means this callback
        // started nothing.
        assertNull(shadowOf(application).peekNextStartedActivity());
        assertNotEquals(AppLifecycleState.EXIT, EnnorSdk.get().lifecycleState());
    }
}
