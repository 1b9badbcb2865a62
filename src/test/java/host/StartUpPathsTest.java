/*
 * Drives three start-up paths besides a first sign-in: a second start of a signed-in user, a
 * national outage, and a failing step that is retried. Each test opens the start-up screen through
 * UserSteps.openStartUpScreen, which clears the page caches and runs the SDK's steps as far as
 * they go without the user. Each test sets the SDK's controls before that call, so the steps meet
 * them on their first run. The retry test then flips its control back and clicks the error's
 * button.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.OutageFragment;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.WelcomeFragment;
import com.valsatec.ennor.djinni.OutageData;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.ennor.EnnorSdk;

/**
 * The start-up steps' other paths: a national outage, a step that fails and is retried,
 * and the second start of a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartUpPathsTest {
    /**
     * Shared by all tests in the class: started once before them and closed once after.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // Null when start threw in startBackend, so closing is skipped rather than throwing again.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void secondStartOfASignedInUserGoesStraightToTheMainScreen() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        mainScreen.finish();
        // Position of the last sign-in refusal in the SDK's event log, or -1 if there is none; if
        // the second start appended another refusal, say at 9 after one at 3, the position moves
        // and the check below fails.
        int signInsAsked = EnnorSdk.get().events().lastIndexOf("onFailure LOGIN 401");

        StartUpActivity startUp = UserSteps.openStartUpScreen(backend);
        // Waits up to 30 s of real time for the start-up screen to start its next activity.
        UserSteps.waitForNextScreen(RuntimeEnvironment.getApplication(), 30_000);

        assertFalse("the signed-in user was sent to the welcome screen",
                UserSteps.shows(startUp, WelcomeFragment.class));
        assertEquals("the SDK asked for a sign-in again: " + EnnorSdk.get().events(),
                signInsAsked, EnnorSdk.get().events().lastIndexOf("onFailure LOGIN 401"));
        // Takes the queued intent, asserts that it names the main screen, and builds that screen.
        UserSteps.startNext(Class.forName(UserSteps.MAIN_ACTIVITY).asSubclass(FragmentActivity.class), backend);
    }

    @Test
    public void aNationalOutageShowsTheOutageScreen() throws Exception {
        EnnorSdk.get().setOutage(new OutageData("Outage", "The service is down", true));

        StartUpActivity startUp = UserSteps.openStartUpScreen(backend);

        assertTrue("no outage screen: " + UserSteps.shownFragments(startUp), UserSteps.shows(startUp, OutageFragment.class));
        assertFalse("the outage went on to the welcome screen", UserSteps.shows(startUp, WelcomeFragment.class));
    }

    @Test
    public void aFailedStepShowsTheErrorAndItsRetryRunsItAgain() throws Exception {
        // Unreachable from the start, so the service-configuration step fails on its first run.
        EnnorSdk.get().setReachable(EnnorSdk.Step.SERVICE_CONFIG, false);

        StartUpActivity startUp = UserSteps.openStartUpScreen(backend);
        View errorView = startUp.getBinding().errorView;
        assertEquals("no error for the failed step", View.VISIBLE, errorView.getVisibility());
        assertFalse(UserSteps.shows(startUp, WelcomeFragment.class));

        // The service answers again; the error's retry runs the failed step and the start goes on.
        EnnorSdk.get().setReachable(EnnorSdk.Step.SERVICE_CONFIG, true);
        errorView.findViewById(R.id.btn_primary).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);

        assertEquals("the error stays", View.GONE, errorView.getVisibility());
        assertTrue("the retried start did not go on: " + UserSteps.shownFragments(startUp),
                UserSteps.shows(startUp, WelcomeFragment.class));
    }
}
