/*
 * Checks sign-in on the service's page inside the start-up screen's WebView. A wrong password must
 * leave LoginFragment shown with no user signed in, and the help text must equal the message
 * StvError resolves for EventCode.SSO_UI and "104". A host-lookup error for a picture on the page,
 * delivered to the page's WebViewClient, must not bring up the start-up error view. The right
 * password must then lead to the main activity named by UserSteps.MAIN_ACTIVITY.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.error.EventCode;
import app.error.StvError;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.StartUpActivity;
import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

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
 * Sign in on the sign-in service's page: credentials that are not the account's are
 * refused with the app's own message, and the account's credentials then reach the main screen,
 * also when a picture on the page cannot be fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {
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
    public void aRefusedSignInShowsTheAppsMessageAndTheAccountThenSignsIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartUpActivity startUp = UserSteps.openSignInScreen(backend);
        WebView page = startUp.findViewById(R.id.wv_login);

        UserSteps.signInOnPage(page, UserSteps.TEST_USER, "not-the-password");
        // Lets the refused attempt's backend exchange and UI updates finish before the help text
        // is read.
        UserSteps.letRun(application, backend);

        TextView help = startUp.findViewById(R.id.tv_trouble_logging_in);
        // The expected text comes from the same StvError resolution the app uses, so the check
        // does not fix the message's wording in the test.
        String tryAgain = new StvError(EventCode.SSO_UI.getValue(), "104").resolveEumData().getMessageHtml().toString();
        assertEquals("the refused sign-in has not the app's message", tryAgain, help.getText().toString());
        assertTrue(UserSteps.shows(startUp, LoginFragment.class));
        assertFalse("the refused credentials signed in", EnnorSdk.get().isUserLoggedIn());

        // A picture on the page that cannot be fetched leaves the sign-in going.
        WebResourceError hostLookup = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // The failing request is for a picture on another host, not the sign-in page itself.
        shadowOf(page).getWebViewClient().onReceivedError(page,
                UserSteps.request(Uri.parse("https://images.example/sign-in/logo.png"), false), hostLookup);
        UserSteps.letRun(application, backend);
        // assertNotEquals lets both GONE and INVISIBLE pass; only a shown error view fails.
        assertNotEquals("a picture that failed ended the sign-in", View.VISIBLE,
                startUp.findViewById(R.id.startup_error_view).getVisibility());

        UserSteps.signInOnPage(page, UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        // The correct credentials must start a new activity within the 30_000 limit given to
        // waitForNextScreen.
        UserSteps.waitForNextScreen(application, 30_000);
        // The main activity is named by a string, so Class.forName loads it and asSubclass throws
        // ClassCastException if it is not a FragmentActivity.
        UserSteps.startNext(Class.forName(UserSteps.MAIN_ACTIVITY).asSubclass(FragmentActivity.class), backend);
    }
}
