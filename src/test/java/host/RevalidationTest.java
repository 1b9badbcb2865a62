/*
 * Checks re-validation over a signed-in main screen. A Refresh-type ValidationDialogFragment is
 * shown and must load the backend's /sso/signin page. Once the test user's credentials are entered
 * there, the dialog must report exactly one Success to its ResultReceiver, the SDK must record one
 * more "onSuccess LOGIN" event, and the dialog must be gone. After each step, letRun lets queued
 * work and backend calls finish before anything is asserted.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;
import app.login.validation.ValidationDataSource;
import app.login.validation.ValidationDialogFragment;
import app.login.validation.ValidationType;

import com.pelvatix.streamtv.mobile.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * Re-validation: the signed-in user signs in again in the validation dialog on the
 * sign-in service's page, which renews the SDK's session and reports success to the dialog's
 * caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RevalidationTest {
    /**
     * One backend serves every test in the class; it is started in startBackend and closed in
     * stopBackend.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // If start threw, backend stays null, and this guard keeps the close from throwing a
        // NullPointerException over the first failure.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void theSignedInUserRevalidatesOnTheSignInPage() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        // Every validationState the receiver gets is collected here, so the comparison with
        // List.of(Success) fails on a missing report, a repeated report, or another state.
        List<OperationResult> results = new ArrayList<>();
        // With a null handler, ResultReceiver.send calls onReceiveResult directly on the sending
        // thread.
        ResultReceiver caller = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A result without a "loginInfo" parcelable makes the next line throw, which fails
                // the test.
                LoginInfo info = resultData.getParcelable("loginInfo");
                results.add(info.validationState);
            }
        };
        ValidationDialogFragment dialog = new ValidationDialogFragment(
                new ValidationDataSource("Sign in again", "", ValidationType.Refresh, caller), true);
        dialog.show(mainScreen.getSupportFragmentManager(), "validation");
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // The count is taken after sign-in to the main screen has logged its own events, so the
        // check below needs one more, for example 1 before and 2 after.
        int signIns = countLogins();

        WebView page = dialog.requireView().findViewById(R.id.wv_login);
        assertTrue("the dialog loaded another page: " + shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().startsWith(backend.url() + "/sso/signin"));
        UserSteps.signInOnPage(page, UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);

        assertEquals("the caller's result", List.of(OperationResult.Success), results);
        assertEquals("the SDK's session was not renewed: " + EnnorSdk.get().events(), signIns + 1, countLogins());
        assertFalse("the dialog stays", dialog.isAdded());
    }

    /**
     * Only entries exactly equal to "onSuccess LOGIN" in the SDK's event list are counted.
     */
    private static int countLogins() {
        return (int) EnnorSdk.get().events().stream().filter("onSuccess LOGIN"::equals).count();
    }
}
