package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.settings.help.AboutFragment;
import com.pelvatix.streamtv.mobile.settings.help.HelpActivity;
import com.pelvatix.streamtv.mobile.settings.help.HelpFragment;
import com.pelvatix.streamtv.mobile.settings.help.TermsAndPoliciesFragment;
import com.pelvatix.streamtv.mobile.settings.help.ViewTicketsFragment;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * Help, as a signed-in user opens it from settings: it lists the FAQ, about, terms and policies
 * and the problem report; about shows the app's version; terms and policies open their pages; a
 * problem report uploads the log and opens a service desk ticket, which the tickets page lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // Null when start threw, so close is skipped.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void helpListsItsEntriesAndAProblemReportBecomesAListedTicket() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        HelpActivity help = openHelp(mainScreen);
        assertEquals("FAQ", itemTitle(help, R.id.faq_id));
        assertEquals("About", itemTitle(help, R.id.about_id));
        assertEquals("Terms and policies", itemTitle(help, R.id.terms_and_policies_id));
        assertEquals("Having trouble?", ((TextView) help.findViewById(R.id.report_problem_title)).getText().toString());

        // About lists the app's version.
        click(help, help.findViewById(R.id.about_id).findViewById(R.id.help_item_button));
        assertTrue(UserSteps.shownFragments(help), UserSteps.shows(help, AboutFragment.class));
        // The trailing newline makes the match take the whole sub title, so "Version: 3.10" would
        // not pass.
        assertTrue(rows(help.findViewById(R.id.list_view)), rows(help.findViewById(R.id.list_view)).contains("Version: 3.1\n"));
        help.getOnBackPressedDispatcher().onBackPressed();
        // The fragment change from the back press is let run before the next click.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);

        // Terms and policies list their pages; the terms of use open in the web view.
        click(help, help.findViewById(R.id.terms_and_policies_id).findViewById(R.id.help_item_button));
        assertTrue(UserSteps.shownFragments(help), UserSteps.shows(help, TermsAndPoliciesFragment.class));
        assertEquals("Terms of use", ((TextView) help.findViewById(R.id.terms_and_policies_item_title)).getText().toString());
        click(help, help.findViewById(R.id.btn_view));
        assertTrue(page(help).contains("<h1>Terms of use</h1>"));

        // A problem report uploads the log and opens the service desk's page for the new ticket.
        help.getOnBackPressedDispatcher().onBackPressed();
        // Two back presses, one for the opened page and one for terms and policies, return to the
        // help list, where the report button is.
        help.getOnBackPressedDispatcher().onBackPressed();
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        click(help, help.findViewById(R.id.btn_report_problem));
        assertTrue(UserSteps.shownFragments(help), UserSteps.shows(help, ViewTicketsFragment.class));
        assertTrue(page(help).contains("Ticket stv-ticket-1 is open, with the log ennor-log-"));

        // Back from the report leaves help; opened again, its tickets list the new one.
        help = openHelp(mainScreen);
        click(help, help.findViewById(R.id.btn_view_tickets));
        // The ticket is number 1 because the backend starts once for this class and this is its
        // only test.
        assertTrue(page(help).contains("<li id=\"stv-ticket-1\">stv-ticket-1: log ennor-log-"));
    }

    /** The settings screen's help row opens the help screen (the intent HelpActivity is started by). */
    private static HelpActivity openHelp(FragmentActivity from) throws Exception {
        from.startActivity(new Intent(from, HelpActivity.class));
        HelpActivity help = UserSteps.startNext(HelpActivity.class, backend);
        assertTrue(UserSteps.shownFragments(help), UserSteps.shows(help, HelpFragment.class));
        return help;
    }

    private static String itemTitle(HelpActivity help, int item) {
        return ((TextView) help.findViewById(item).findViewById(R.id.help_item_title)).getText().toString();
    }

    private static void click(HelpActivity help, View view) throws InterruptedException {
        // performClick returns false when the view has no click listener, so a button that does
        // nothing fails here.
        assertTrue(view.performClick());
        // Lets the work the click started finish before the caller asserts on its result.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    /** The rows the list shows, "title: value" a line. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        // Only rows that are laid out are counted; the fixed screen size in the config decides how
        // many fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.help_item_title)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.help_item_sub_title)).getText()).append('\n');
        }
        return rows.toString();
    }

    /** The page the help web view loads, fetched as the web view would. */
    private static String page(HelpActivity help) throws IOException {
        // Robolectric's web view loads nothing and only records the address, so the page is
        // fetched here over HTTP.
        String url = shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertNotNull("the web view loads nothing", url);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }
}
