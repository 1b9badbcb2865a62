/*
 * Tests of the purchase flow, from a title's buy or rent action through the repeat sign-in, the
 * confirmation and the payment method to the backend's answer. Each test gets its own backend, so
 * every one begins with a wallet of 25.00 and with billing refusing payments. Billing accepts only
 * inside a try whose finally turns acceptance off again. openRentConfirmation brings a test to the
 * rental confirmation of the first "New Movies" title. The local tile and text helpers find home
 * page rails and read TextViews.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity;
import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;
import com.pelvatix.streamtv.mobile.transaction.PaymentMethodActivity;
import com.pelvatix.streamtv.mobile.transaction.SelectPurchaseActivity;
import com.pelvatix.streamtv.mobile.transaction.SelectSeasonActivity;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.login.validation.ValidationDialogFragment;
import standin.backend.BackendStandIn;

/**
 * Job 15: from a title's rent action the user confirms the offer and pays with the wallet; billing
 * refuses unless it accepts payments, and the app shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @After
    public void stopBackend() throws IOException {
        // JUnit runs @After even when @Before throws, so backend can still be null here.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void rentingATitleIsRefusedByBillingAndTheAppSaysSo() throws Exception {
        ConfirmPurchaseActivity confirm = openRentConfirmation();
        assertEquals("Harbour of Glass", text(confirm, R.id.tv_content_name));
        // The amount is shown without the currency sign that the action label carries.
        assertEquals("3.99", text(confirm, R.id.tv_content_amount));
        // The usual way or the wallet's account, the default one, checked.
        RadioGroup payWith = confirm.findViewById(R.id.rg_payment_options);
        // There are exactly two payment choices: the default way first and the wallet, with its
        // balance, second.
        assertEquals(2, payWith.getChildCount());
        assertEquals(confirm.getString(R.string.purchase_default_payment), ((RadioButton) payWith.getChildAt(0)).getText().toString());
        assertEquals("Wallet (25.00 USD)", ((RadioButton) payWith.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) payWith.getChildAt(1)).isChecked());

        // The confirm button lies within the phone's screen, where the user taps it.
        UserSteps.touch(confirm.findViewById(R.id.btn_confirm));
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // Billing refuses by default, so the message appears, the screen stays open, no
        // entitlement is made and the wallet keeps its 25.00. The delta of 0.001 allows for double
        // rounding.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_dynamic_ui_message).getVisibility());
        assertEquals("Your payment was refused.", text(confirm, R.id.tv_dynamic_ui_message));
        assertFalse(confirm.isFinishing());
        assertFalse(backend.state().isEntitled("stv-mov-0001"));
        assertEquals(25.00, backend.state().walletBalance(), 0.001);
    }

    @Test
    public void aPaymentBillingAcceptsEntitlesTheTitleAndIsPaidFromTheWallet() throws Exception {
        ConfirmPurchaseActivity confirm = openRentConfirmation();
        // The finally turns acceptance off again even if the click or letRun throws.
        backend.state().acceptPayments(true);
        try {
            confirm.findViewById(R.id.btn_confirm).performClick();
            UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        } finally {
            backend.state().acceptPayments(false);
        }
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(backend.state().isEntitled("stv-mov-0001"));
        // Paying from the wallet takes the rental price: 25.00 - 3.99 = 21.01.
        assertEquals(25.00 - 3.99, backend.state().walletBalance(), 0.001);
    }

    @Test
    public void aSeasonPassIsChosenAndPaidTheWayChosenOnlyOnceBillingAccepts() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        tile(mainScreen, "Series to Binge", 0).performClick();
        SeriesProgramInfoActivity series = UserSteps.startNext(SeriesProgramInfoActivity.class, backend);
        ((ViewGroup) series.findViewById(R.id.layout_actions)).getChildAt(0).performClick();
        UserSteps.startNext(SelectPurchaseActivity.class, backend);
        SelectSeasonActivity seasons = UserSteps.startNext(SelectSeasonActivity.class, backend);
        RecyclerView rows = seasons.findViewById(R.id.recycler_view);
        // The rows are the two season passes followed by the whole series, read from the first
        // three laid-out rows.
        assertEquals(List.of("Season 1 Pass", "Season 2 Pass", "Copper Valley"), List.of(rowTitle(rows, 0), rowTitle(rows, 1), rowTitle(rows, 2)));

        // The user signs in again for the purchase, then confirms season 2 at its price.
        rows.getChildAt(1).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        Fragment dialog = seasons.getSupportFragmentManager().findFragmentByTag("ValidationDialogFragment");
        // The message is the fragment found, so a failure shows what sat under the tag, or null.
        assertTrue(String.valueOf(dialog), dialog instanceof ValidationDialogFragment);
        UserSteps.signInOnPage(dialog.requireView().findViewById(R.id.wv_login), UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        ConfirmPurchaseActivity confirm = UserSteps.startNext(ConfirmPurchaseActivity.class, backend);
        assertEquals("2.49", text(confirm, R.id.tv_content_amount));

        // The payment method screen: the account on file instead of the wallet.
        confirm.findViewById(R.id.btn_change_payment_method).performClick();
        PaymentMethodActivity methods = UserSteps.startNext(PaymentMethodActivity.class, backend);
        RecyclerView options = methods.findViewById(R.id.recycler_payment_options);
        options.getChildAt(0).performClick();
        methods.findViewById(R.id.btn_confirm_and_complete_purchase).performClick();
        // Robolectric does not hand one activity's result to another. The result code and intent
        // PaymentMethodActivity set are therefore passed to the confirmation with the intent it
        // started for that result.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        RadioGroup payWith = confirm.findViewById(R.id.rg_payment_options);
        // Child 0, the default way, is now checked in place of the wallet.
        assertTrue(((RadioButton) payWith.getChildAt(0)).isChecked());

        confirm.findViewById(R.id.btn_confirm).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertEquals("Your payment was refused.", text(confirm, R.id.tv_dynamic_ui_message));
        // stv-ep-0201 is the episode the season 2 pass covers, and it is not entitled while
        // billing refuses.
        assertFalse(backend.state().isEntitled("stv-ep-0201"));

        // Once billing accepts, the pass entitles its season's episodes, paid the way chosen.
        backend.state().acceptPayments(true);
        try {
            confirm.findViewById(R.id.btn_confirm).performClick();
            UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        } finally {
            backend.state().acceptPayments(false);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(backend.state().isEntitled("stv-ep-0201"));
        assertFalse(backend.state().isEntitled("stv-ep-0101"));
        // Season 2's episode is entitled and season 1's is not. The wallet keeps its 25.00 because
        // the account on file paid.
        assertEquals(25.00, backend.state().walletBalance(), 0.001);
    }

    @Test
    public void cancellingAPreOrderRefundsItAndOffersThePreOrderAgain() throws Exception {
        // The pre-order is paid through the backend before the app starts, with acceptance on only
        // for that one call.
        backend.state().acceptPayments(true);
        backend.state().pay("stv-mov-0002", "PREORDER", true);
        backend.state().acceptPayments(false);
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        tile(mainScreen, "New Movies", 1).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        ViewGroup actions = info.findViewById(R.id.layout_actions);
        // The last action button is the one that cancels the pre-order.
        TextView cancel = (TextView) actions.getChildAt(actions.getChildCount() - 1);
        assertEquals(info.getString(R.string.cancel_pre_order), cancel.getText().toString());

        // The dialog's second button keeps the pre-order; its first one cancels it.
        cancel.performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        Fragment dialog = info.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertEquals(info.getString(R.string.keep_pre_order), ((TextView) dialog.requireView().findViewById(R.id.btn_secondary)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_secondary).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // Tapping the secondary button leaves the title entitled.
        assertTrue(backend.state().isEntitled("stv-mov-0002"));
        cancel.performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // The dialog is looked up again because the tap above opened a new one under the same tag.
        dialog = info.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        dialog.requireView().findViewById(R.id.btn_primary).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertFalse(backend.state().isEntitled("stv-mov-0002"));
        assertEquals(25.00, backend.state().walletBalance(), 0.001);
        // The actions layout read before the cancel is still the one shown, and its first button
        // now offers the pre-order again.
        assertEquals("Pre-order for $4.99", ((TextView) actions.getChildAt(0)).getText().toString());
    }

    private static String rowTitle(RecyclerView rows, int index) {
        // The index counts the rows laid out, and each row's title sits in
        // tv_select_purchase_title.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_select_purchase_title)).getText().toString();
    }

    /**
     * The rent action is the first button of the first "New Movies" title. Its repeat sign-in has
     * to be completed before ConfirmPurchaseActivity starts.
     */
    private ConfirmPurchaseActivity openRentConfirmation() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        tile(mainScreen, "New Movies", 0).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        ((ViewGroup) info.findViewById(R.id.layout_actions)).getChildAt(0).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // The user signs in again for the purchase, once, and goes on to the confirmation.
        Fragment dialog = info.getSupportFragmentManager().findFragmentByTag("ValidationDialogFragment");
        assertTrue(String.valueOf(dialog), dialog instanceof ValidationDialogFragment);
        UserSteps.signInOnPage(dialog.requireView().findViewById(R.id.wv_login), UserSteps.TEST_USER, UserSteps.TEST_PASSWORD);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        return UserSteps.startNext(ConfirmPurchaseActivity.class, backend);
    }

    /** The home page's rail of that title, scrolled to as a user does, and its tile at index. */
    private View tile(FragmentActivity mainScreen, String railTitle, int index) throws Exception {
        // This is the same search as in ProgramInfoTest: each adapter position is scrolled to,
        // given time by letRun and searched. An AssertionError follows if no rail title matches.
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        Application application = RuntimeEnvironment.getApplication();
        for (int position = 0; position < page.getAdapter().getItemCount(); position++) {
            page.scrollToPosition(position);
            UserSteps.letRun(application, backend);
            for (int i = 0; i < page.getChildCount(); i++) {
                TextView title = page.getChildAt(i).findViewById(R.id.tv_componentTitle);
                if (title != null && railTitle.contentEquals(title.getText())) {
                    return ((RecyclerView) page.getChildAt(i).findViewById(R.id.recycler_view)).getChildAt(index);
                }
            }
        }
        throw new AssertionError("no rail " + railTitle);
    }

    private static String text(FragmentActivity activity, int id) {
        // Unlike ProgramInfoTest's text, this looks the id up through the activity rather than
        // from a view passed in.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
