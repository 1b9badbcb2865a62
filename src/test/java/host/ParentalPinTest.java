package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.login.validation.ValidationDialogFragment;
import app.settings.quatebex.PinEntryDialogFragment;
import app.settings.quatebex.PinEntryLockDialog;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment;
import com.pelvatix.streamtv.mobile.settings.pincontrol.ForgotPinActivity;
import com.pelvatix.streamtv.mobile.settings.quatebex.PinEntryFragment;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexActivity;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

import java.io.IOException;
import java.util.List;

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
 * again and sets a parental PIN (typed twice), changes it, then turns purchase controls on. A title of a
 * rating the parental controls limit asks for the PIN: a wrong one is counted, the right one
 * opens it, and the fifth wrong one locks the entry (with its countdown) until forgot-PIN; with
 * parental controls turned off, it opens without the PIN. A rating limit chosen in parental
 * controls locks the titles rated above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParentalPinTest {
    /**
     * One backend for every test of the class: each test signs in again and sets its own PIN.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // Null when start threw, and then there is nothing to close.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void theUserSetsAPinAndTurnsPurchaseControlsOn() throws Exception {
        RecyclerView settings = UserSteps.openSettings(UserSteps.signInToMainScreen(backend), backend);
        // Row 1 of settings is "PIN and parental controls".
        tap(settings.getChildAt(1));
        QuateBexActivity pins = UserSteps.startNext(QuateBexActivity.class, backend);
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        View pinCell = pins.findViewById(R.id.layout_pin_control_cell);
        assertEquals(pins.getString(R.string.pin_menu_sub_title_unconfigured), text(pinCell, R.id.menu_sub_title));

        // Set up: the user signs in again, then types the new PIN and confirms it.
        tap(pinCell.findViewById(R.id.btn_pin_configure));
        // The sign-in dialog is added under the menu fragment's tag, not under its own class name.
        Fragment dialog = pins.getSupportFragmentManager().findFragmentByTag("QuateBexMenuFragment");
        assertTrue(String.valueOf(dialog), dialog instanceof ValidationDialogFragment);
        UserSteps.signInOnPage(dialog.requireView().findViewById(R.id.wv_login), UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        // Lets the sign-in page's exchange with the backend finish before the dialog is expected
        // to be gone.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertFalse(dialog.isAdded());
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, PinEntryFragment.class));
        typePin(pins, "2580");
        // The second entry is the confirmation; a match stores the PIN and returns to the menu.
        typePin(pins, "2580");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        assertTrue(OttAccountSettings.get().all().getAccount().getIsPinEnabled());
        // The menu was shown anew, so the cell is looked up again.
        pinCell = pins.findViewById(R.id.layout_pin_control_cell);
        assertEquals(pins.getString(R.string.pin_menu_sub_title_configured), text(pinCell, R.id.menu_sub_title));

        // Change PIN: the current PIN first, then the new one, which a mismatched confirmation
        // does not set.
        tap(pinCell.findViewById(R.id.btn_change_pin));
        // The current PIN goes into the dialog; the new PIN goes into the entry screen.
        typePin(shown(pins, PinEntryDialogFragment.class).requireView(), "2580");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, PinEntryFragment.class));
        typePin(pins, "1470");
        // A mismatch keeps the entry screen on the confirmation step.
        typePin(pins, "1479");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, PinEntryFragment.class));
        // So a single retyped PIN confirms; the first "1470" is still kept as the new PIN.
        typePin(pins, "1470");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        // validate gives null for an accepted PIN.
        assertEquals(null, OttAccountSettings.get().validate("1470"));

        // Purchase controls: the switch is enabled now, and its change is kept.
        Switch purchase = pins.findViewById(R.id.layout_purchase_control_cell).findViewById(R.id.menu_switch);
        assertTrue(purchase.isEnabled());
        assertFalse(purchase.isChecked());
        tap(purchase);
        assertTrue(OttAccountSettings.get().all().getAccount().getIsPurchaseEnabled());
        // Looked up again, the switch shows the stored account's value.
        assertTrue(((Switch) pins.findViewById(R.id.layout_purchase_control_cell).findViewById(R.id.menu_switch)).isChecked());
    }

    @Test
    public void aLockedTitleAsksForThePinCountsAWrongOneAndOpensWithTheRightOne() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        // PG is among the limited ratings, so the PG movie at tile 0 of "New Movies" asks for the
        // PIN.
        lockRatings("PG", "PG-13", "TV-PG");

        PinEntryDialogFragment dialog = openLockedTitle(main);
        typePin(dialog.requireView(), "1111");
        // One wrong PIN: the dialog stays open and no screen starts.
        assertEquals(1, OttAccountSettings.get().all().getPinAttempts().getIncorrect());
        assertTrue(dialog.isAdded());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        typePin(dialog.requireView(), "2580");
        // get, unlike peek, takes the started activity off the list.
        assertEquals(ProgramInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The right PIN resets the count of wrong ones to zero.
        assertEquals(0, OttAccountSettings.get().all().getPinAttempts().getIncorrect());
    }

    @Test
    public void fiveWrongPinsLockTheEntryWithACountdownAndForgotPinSetsANewPin() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        lockRatings("PG", "PG-13", "TV-PG");

        // The third wrong PIN closes the dialog (the having-trouble dialog follows); the fifth locks.
        PinEntryDialogFragment dialog = openLockedTitle(main);
        for (String pin : new String[]{"1111", "2222", "3333"}) {
            typePin(dialog.requireView(), pin);
        }
        // The third wrong PIN closes the dialog, so the title is opened again for the fourth and
        // fifth.
        assertFalse(dialog.isAdded());
        dialog = openLockedTitle(main);
        typePin(dialog.requireView(), "4444");
        typePin(dialog.requireView(), "5555");
        // Once locked, even the right PIN gets PIN_LOCKED.
        assertEquals(OttAccountSettings.PIN_LOCKED, OttAccountSettings.get().validate("2580"));

        PinEntryLockDialog lock = shown(main, PinEntryLockDialog.class);
        String countdown = PinEntryLockDialog.getBinding(lock).descriptionText.getText().toString();
        // The lock runs five minutes and a few seconds may pass: "04:59" or "5:00" both match.
        assertTrue(countdown, countdown.matches("You can try again in 0?(4:5\\d|5:00)"));
        // The lock dialog starts forgot-PIN as the next activity.
        ForgotPinActivity forgot = UserSteps.startNext(ForgotPinActivity.class, backend);
        typePin(forgot.findViewById(R.id.pin_entry_view).getRootView(), "1357");
        typePin(forgot.findViewById(R.id.pin_entry_view).getRootView(), "1357");
        // Null: the PIN set through forgot-PIN is accepted.
        assertNull(OttAccountSettings.get().validate("1357"));
    }

    @Test
    public void parentalControlsTurnedOffLetLockedTitlesOpenWithoutThePin() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        lockRatings("PG", "PG-13", "TV-PG");
        UserSteps.openSettings(main, backend).getChildAt(1).performClick();
        QuateBexActivity pins = UserSteps.startNext(QuateBexActivity.class, backend);
        Switch parental = pins.findViewById(R.id.layout_parental_control_cell).findViewById(R.id.menu_switch);
        // lockRatings turned parental controls on, so the switch starts checked.
        assertTrue(parental.isChecked());

        click(parental);
        assertFalse(OttAccountSettings.get().all().getAccount().getIsParentalEnabled());
        assertFalse(((Switch) pins.findViewById(R.id.layout_parental_control_cell).findViewById(R.id.menu_switch)).isChecked());
        // The PG movie opens its program info with no PIN asked.
        click(UserSteps.railTile(main, backend, "New Movies", 0));
        assertEquals(ProgramInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRatingLimitChosenInParentalControlsLocksTheTitlesAboveIt() throws Exception {
        FragmentActivity main = UserSteps.signInToMainScreen(backend);
        // Only a PIN is set here; parental controls stay off until they are confirmed on their
        // screen.
        assertNull(OttAccountSettings.get().configure("2580"));
        UserSteps.openSettings(main, backend).getChildAt(1).performClick();
        QuateBexActivity pins = UserSteps.startNext(QuateBexActivity.class, backend);
        click(pins.findViewById(R.id.layout_parental_control_cell).findViewById(R.id.btn_parental_configure));
        // The PIN is asked before the parental controls screen opens.
        typePin(shown(pins, PinEntryDialogFragment.class).requireView(), "2580");
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, ParentalControlFragment.class));

        // PG is the highest rating allowed without the PIN: those above it are limited.
        RecyclerView limits = pins.findViewById(R.id.rv_rating_list);
        // Row 0 is the lowest rating and row 1 is PG; choosing PG allows "G, PG".
        assertEquals("PG", text(limits.getChildAt(1), R.id.tv_rating));
        click(limits.getChildAt(1));
        assertEquals("G, PG", text(pins.getWindow().getDecorView(), R.id.tv_detail));
        // Then PG ticked on its own.
        RecyclerView ticked = pins.findViewById(R.id.rv_custom_rating_list);
        assertEquals("PG", text(ticked.getChildAt(1), R.id.tv_custom_rating));
        // Unticking PG leaves only G allowed.
        click(ticked.getChildAt(1).findViewById(R.id.cb_custom_rating));
        assertEquals("G", text(pins.getWindow().getDecorView(), R.id.tv_detail));
        click(pins.findViewById(R.id.btn_confirm));
        assertTrue(UserSteps.shownFragments(pins), UserSteps.shows(pins, QuateBexMenuFragment.class));
        // Stored are the limited ratings: those above PG in order, then the unticked PG.
        assertEquals(List.of("PG-13", "R", "NC-17", "PG"), OttAccountSettings.get().all().getAccount().getRating());
        assertTrue(((Switch) pins.findViewById(R.id.layout_parental_control_cell).findViewById(R.id.menu_switch)).isChecked());

        // The PG movie asks for the PIN; the G one opens without it.
        UserSteps.backToMainScreen(backend);
        click(UserSteps.railTile(main, backend, "New Movies", 0));
        // Dismissed without a PIN, the title does not open.
        shown(main, PinEntryDialogFragment.class).dismiss();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Tile 1 is the G movie.
        click(UserSteps.railTile(main, backend, "New Movies", 1));
        assertEquals(ProgramInfoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Given: the account has a PIN and parental controls on, limiting titles of the ratings. */
    private static void lockRatings(String... ratings) {
        OttAccountSettings account = OttAccountSettings.get();
        assertNull(account.configure("2580"));
        // Both calls give null when accepted; true turns parental controls on for the listed
        // ratings.
        assertNull(account.set(null, null, true, null, List.of(ratings), "MPAA"));
    }

    /** Taps the tile of the PG movie, whose rating is locked: the PIN dialog. */
    private static PinEntryDialogFragment openLockedTitle(FragmentActivity main) throws Exception {
        click(UserSteps.railTile(main, backend, "New Movies", 0));
        return shown(main, PinEntryDialogFragment.class);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only an added fragment counts, so a dismissed dialog of the same type is passed
            // over.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown: " + UserSteps.shownFragments(activity));
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static void click(View view) throws InterruptedException {
        // performClick is false when the view has no click listener, which fails the step.
        assertTrue(view.performClick());
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** A finger's tap where the view shows on the screen. */
    private static void tap(View view) throws InterruptedException {
        UserSteps.touch(view);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** Types a PIN in the entry screen's hidden field. */
    private static void typePin(QuateBexActivity pins, String pin) throws InterruptedException {
        // The decor view lets the hidden field be found anywhere in the window.
        typePin(pins.getWindow().getDecorView(), pin);
    }

    private static void typePin(View screen, String pin) throws InterruptedException {
        UserSteps.typePin(screen, pin, backend);
    }
}
