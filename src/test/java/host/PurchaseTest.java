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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;
import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void rentingATitleIsRefusedByBillingAndTheAppSaysSo() throws Exception {
        ConfirmPurchaseActivity confirm = openRentConfirmation();
        assertEquals("Harbour of Glass", text(confirm, R.id.tv_content_name));
        assertEquals("3.99", text(confirm, R.id.tv_content_amount));
        // The usual way or the wallet's account, the default one, checked.
        RadioGroup payWith = confirm.findViewById(R.id.rg_payment_options);
        assertEquals(2, payWith.getChildCount());
        assertEquals(confirm.getString(R.string.purchase_default_payment), ((RadioButton) payWith.getChildAt(0)).getText().toString());
        assertEquals("Wallet (25.00 USD)", ((RadioButton) payWith.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) payWith.getChildAt(1)).isChecked());

        confirm.findViewById(R.id.btn_confirm).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_dynamic_ui_message).getVisibility());
        assertEquals("Your payment was refused.", text(confirm, R.id.tv_dynamic_ui_message));
        assertFalse(confirm.isFinishing());
        assertFalse(backend.state().isEntitled("stv-mov-0001"));
        assertEquals(25.00, backend.state().walletBalance(), 0.001);
    }

    @Test
    public void aPaymentBillingAcceptsEntitlesTheTitleAndIsPaidFromTheWallet() throws Exception {
        ConfirmPurchaseActivity confirm = openRentConfirmation();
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
        assertEquals(25.00 - 3.99, backend.state().walletBalance(), 0.001);
    }

    private ConfirmPurchaseActivity openRentConfirmation() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        tile(mainScreen, "New Movies", 0).performClick();
        ProgramInfoActivity info = UserSteps.startNext(ProgramInfoActivity.class, backend);
        ((ViewGroup) info.findViewById(R.id.layout_actions)).getChildAt(0).performClick();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        return UserSteps.startNext(ConfirmPurchaseActivity.class, backend);
    }

    /** The home page's rail of that title, scrolled to as a user does, and its tile at index. */
    private View tile(FragmentActivity mainScreen, String railTitle, int index) throws Exception {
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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
