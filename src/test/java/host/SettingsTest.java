/*
 * Checks the settings screen and sign-out. After sign-in, UserSteps.openSettings returns the
 * settings list, whose rows are read by child index: the user header, the devices row that starts
 * DeviceManagementActivity, and the sign-out button. Sign-out is triggered two ways: by the
 * button, and by an ACCESS_TOKEN failure with status 401 sent straight to EnnorEventListener.
 * Either way, assertSignedOut needs the SDK logged out, the account name empty and PageCache
 * emptied, and SplashActivity must start next.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.crashreport.EnnorEventListener;
import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.WelcomeFragment;
import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.RequestCategory;

import java.io.IOException;

import j.a.a.b.cache.PageCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * Job 21: the main screen's profile icon opens settings with the signed-in user, the option rows
 * and sign out; signing out, by the user or on a refused session, ends the user's session and
 * returns to the start of sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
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
    public void settingsShowsTheUserAndOptionsAndSignOutReturnsToSignIn() throws Exception {
        // getChildCount counts only the rows laid out as children, so index 5 is reachable only if
        // all six rows are attached.
        RecyclerView list = UserSteps.openSettings(UserSteps.signInToMainScreen(backend), backend);
        Application application = RuntimeEnvironment.getApplication();

        // The signed-in user, the option rows, sign out.
        assertEquals(6, list.getChildCount());
        // Row 0 is the user header, filled from the signed-in account.
        assertEquals("standin.user", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("standin.user@streamtv.example", text(list.getChildAt(0), R.id.tv_email));
        assertEquals(application.getString(R.string.settings_devices), text(list.getChildAt(2), R.id.tv_title));
        // Robolectric records the started activity rather than launching it, so the check compares
        // the recorded intent's class name.
        list.getChildAt(2).performClick();
        assertEquals("com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity",
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        // PageCache must hold pages before sign-out, so the empty check afterwards shows that
        // sign-out cleared it rather than that it was never filled.
        assertFalse(PageCache.pages.isEmpty());
        list.getChildAt(5).findViewById(R.id.btn_sign_out).performClick();
        // Lets the sign-out's work and backend calls finish before the state is checked.
        UserSteps.letRun(application, backend);
        assertSignedOut();
        // SplashActivity must come first, then StartUpActivity, which has to show WelcomeFragment.
        UserSteps.startNext(SplashActivity.class, backend);
        StartUpActivity startUp = UserSteps.startNext(StartUpActivity.class, backend);
        assertTrue("not back at sign-in: " + UserSteps.shownFragments(startUp), UserSteps.shows(startUp, WelcomeFragment.class));
    }

    /** A session the service refuses (401) with no screen listening signs the user out. */
    @Test
    public void aRefusedSessionSignsOut() throws Exception {
        UserSteps.signInToMainScreen(backend);
        // The listener's failure callback is called directly, as the SDK would call it for a
        // refused access token, while no screen is listening.
        EnnorEventListener.getInstance().onFailure(RequestCategory.ACCESS_TOKEN, "t-1", 401, "session expired");
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertSignedOut();
        // A refused session must also lead to SplashActivity.
        UserSteps.startNext(SplashActivity.class, backend);
    }

    /** The session and the user's cached pages end with the sign-out. */
    private static void assertSignedOut() {
        // Both the SDK's login state and its stored account name must be reset.
        assertFalse(EnnorData.getInstance().isUserLoggedIn());
        assertEquals("", EnnorData.getInstance().getAccountName());
        assertTrue(PageCache.pages.isEmpty());
        assertTrue(PageCache.componentResponses.isEmpty());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
