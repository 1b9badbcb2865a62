package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.login.validation.ValidationDialogFragment;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.quatebex.PinEntryFragment;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexActivity;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.ennor.OttAccountSettings;

/**
 * Jobs 22 and 23: from settings' "PIN and parental controls" row, the signed-in user signs in
 * again and sets a parental PIN (typed twice), then turns purchase controls on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParentalPinTest {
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
    public void theUserSetsAPinAndTurnsPurchaseControlsOn() throws Exception {
        RecyclerView settings = UserSteps.openSettings(UserSteps.signInToMainScreen(backend), backend);
        settings.getChildAt(1).performClick();
        QuateBexActivity pins = UserSteps.startNext(QuateBexActivity.class, backend);
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        View pinCell = pins.findViewById(R.id.layout_pin_control_cell);
        assertEquals(pins.getString(R.string.pin_menu_sub_title_unconfigured), text(pinCell, R.id.menu_sub_title));

        // Set up: the user signs in again, then types the new PIN and confirms it.
        click(pinCell.findViewById(R.id.btn_pin_configure));
        Fragment dialog = pins.getSupportFragmentManager().findFragmentByTag("QuateBexMenuFragment");
        assertTrue(String.valueOf(dialog), dialog instanceof ValidationDialogFragment);
        UserSteps.signInOnPage(dialog.requireView().findViewById(R.id.wv_login), UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, PinEntryFragment.class));
        typePin(pins, "2580");
        typePin(pins, "2580");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        assertTrue(OttAccountSettings.get().all().getAccount().getIsPinEnabled());
        pinCell = pins.findViewById(R.id.layout_pin_control_cell);
        assertEquals(pins.getString(R.string.pin_menu_sub_title_configured), text(pinCell, R.id.menu_sub_title));

        // Purchase controls: the switch is enabled now, and its change is kept.
        Switch purchase = pins.findViewById(R.id.layout_purchase_control_cell).findViewById(R.id.menu_switch);
        assertTrue(purchase.isEnabled());
        assertFalse(purchase.isChecked());
        click(purchase);
        assertTrue(OttAccountSettings.get().all().getAccount().getIsPurchaseEnabled());
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** Types a PIN in the entry screen's hidden field. */
    private static void typePin(QuateBexActivity pins, String pin) throws InterruptedException {
        View entry = pins.findViewById(R.id.pin_entry_view);
        assertNotNull(entry);
        ((EditText) ((android.view.ViewGroup) entry).getChildAt(0)).setText(pin);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }
}
