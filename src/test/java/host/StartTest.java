package host;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.page.PageFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * The app's start, as a first-time user on a phone goes through it against the stand-ins: the
 * splash screen hands over to the start-up screen, which runs the SDK's start-up steps and shows
 * the welcome screen; "Get started" leads to the sign-in screen; when the sign-in page redirects
 * back to the app with the user's tokens, the SDK signs the user in, boots up, and the start-up
 * screen hands over to the main screen, which shows the top-level menu's first page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // If start() threw, the field is still null and there is nothing to close.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void firstStartGoesThroughWelcomeAndSignInToTheMainScreen() throws Exception {
        // This returns once the main screen has asked for its first page or 30 s of real time have
        // passed.
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);

        // The main screen shows the top-level menu's first page, its rails asked of the backend (on
        // the app's own threads: a loaded machine may take a while).
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !backend.requests().toString().contains("component_by_page_url"); ) {
            UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        }
        // The loop above may end at 10 s without the request. These asserts then fail and report
        // the shown fragments and every backend call.
        assertTrue("no page on the main screen: " + UserSteps.shownFragments(mainScreen),
                UserSteps.shows(mainScreen, PageFragment.class));
        assertTrue("the page's rails were not asked for: " + backend.requests(),
                backend.requests().toString().contains("component_by_page_url"));
    }
}
