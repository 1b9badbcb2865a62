package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.BadgeDrawable;
import app.search.ui.SearchRecentFragment;
import app.search.ui.SearchResultFragment;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.search.SearchActivity;
import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity;
import com.pelvatix.streamtv.sdk.common.storage.StvDatabase;

import filter.FilterFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;
import standin.ennor.ServiceConfigData;

/**
 * Job 9: from the main screen's search icon, a query shows the titles it finds in the All, Movies
 * and Shows tabs; a title opened from the results is kept among the recent searches. Then the
 * rules the job rests on: no result, an empty tab, the recent searches kept in the database, to
 * the configured limit, and cleared, and the filters, in the filter screen on a phone and in the
 * drawer on a tablet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private static BackendStandIn backend;
    /**
     * Kept so that reopenSearch clicks the search icon of the main screen the last openSearch
     * reached. Each openSearch signs in again and replaces it.
     */
    private static FragmentActivity mainScreen;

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
    public void aQueryShowsWhatItFindsInTheTabsAndAnOpenedTitleIsKeptAsARecentSearch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SearchActivity search = openSearch();
        // The failure message lists the fragments shown.
        assertTrue(UserSteps.shownFragments(search), UserSteps.shows(search, SearchRecentFragment.class));

        type(search, "glass");
        assertTrue(UserSteps.shownFragments(search), UserSteps.shows(search, SearchResultFragment.class));
        RecyclerView results = search.findViewById(R.id.rv_results);
        // The All tab counts both titles that hold "glass".
        assertEquals("2 results", ((TextView) search.findViewById(R.id.tv_results)).getText().toString());
        assertNotNull(UserSteps.findView(results, TextView.class, "Harbour of Glass"));
        assertNotNull(UserSteps.findView(results, TextView.class, "Glassbox"));

        tab(search, "Movies");
        // Only one of the two is a movie, so the count and the list narrow together.
        assertEquals("1 result", ((TextView) search.findViewById(R.id.tv_results)).getText().toString());
        assertNotNull(UserSteps.findView(results, TextView.class, "Harbour of Glass"));
        assertNull(UserSteps.findView(results, TextView.class, "Glassbox"));

        ((View) UserSteps.findView(results, TextView.class, "Harbour of Glass").getParent()).performClick();
        // The click went to the title's parent, the row. Letting the app run lets the title's
        // screen start.
        UserSteps.letRun(application, backend);
        // getNextStartedActivity consumes the started intent, so later checks see only later
        // starts.
        assertNotNull("opening a result starts no screen", shadowOf(application).getNextStartedActivity());

        // An empty query goes back to the recent searches, which hold the title opened.
        type(search, "");
        assertTrue(UserSteps.shownFragments(search), UserSteps.shows(search, SearchRecentFragment.class));
        assertNotNull(UserSteps.findView(search.findViewById(R.id.rv_results), TextView.class, "Harbour of Glass"));
    }

    @Test
    public void aQueryWithNoMatchShowsTheNoResultScreenAndAnEmptyTabKeepsTheTabs() throws Exception {
        SearchActivity search = openSearch();

        // No title holds the query: the no-result screen in place of the tabs.
        type(search, "zzz");
        // With no match, the no-result view shows and the tabs and results are hidden.
        View noResult = resultsNoResult(search);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_search_tab_and_results).getVisibility());

        // Titles found, but no show among them: the Shows tab is empty and the tabs stay.
        type(search, "glass");
        // The search that finds titles must hide the no-result view again before the tab is
        // switched.
        assertEquals(View.GONE, resultsNoResult(search).getVisibility());
        tab(search, "Shows");
        assertEquals("0 results", ((TextView) search.findViewById(R.id.tv_results)).getText().toString());
        // An empty tab shows the no-result view inside the results, while the tab bar stays
        // visible.
        assertEquals(View.VISIBLE, resultsNoResult(search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_tab_and_results).getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_results)).getAdapter().getItemCount());
    }

    @Test
    public void recentSearchesOutliveTheScreenAreKeptToTheLimitAndCanBeCleared() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Set before the screen opens, so the search screen reads a limit of 2.
        ServiceConfigData.put("recent_search_limit", 2);
        SearchActivity search = openSearch();
        // A query shorter than three letters waits for the keyboard's search action.
        type(search, "e");
        // The keyboard's search action starts the query that typing "e" alone does not.
        EditText field = search.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UserSteps.letRun(application, backend);
        RecyclerView results = search.findViewById(R.id.rv_results);
        // Three titles, one more than the limit of 2.
        String[] opened = {"Paper Comets", "Copper Valley", "Night Ferry to Osterby"};
        for (int i = 0; i < opened.length; i++) {
            ((View) UserSteps.findView(results, TextView.class, opened[i]).getParent()).performClick();
            UserSteps.letRun(application, backend);
            // Each open must start a screen. Consuming it keeps the next round's check to its own
            // click.
            assertNotNull(shadowOf(application).getNextStartedActivity());
            // Each save is let finish before the next title is opened, as a user's would be.
            int saved = i + 1;
            // saved is a fresh final copy of i + 1 for the lambda, since i changes. Worked
            // example: after the third title, 3 rows.
            UserSteps.letRunUntil(application, backend, () -> recentRows(application) == saved, saved + " saved");
        }

        // A new process: a new search screen and view model read them back from the database and
        // ask for their cards. Past the limit of 2 the oldest go down to one less than the limit:
        // the one opened last stays.
        search.finish();
        SearchActivity shown = reopenSearch();
        RecyclerView recent = shown.findViewById(R.id.rv_results);
        // Waits for both the database trim and the adapter, since the cards are asked for after
        // the rows are read.
        UserSteps.letRunUntil(application, backend,
                () -> recentRows(application) == 1 && recent.getAdapter().getItemCount() == 1,
                "1 kept and shown");
        assertEquals(1, recent.getAdapter().getItemCount());
        assertNotNull(UserSteps.findView(recent, TextView.class, "Night Ferry to Osterby"));

        // Clear empties them, for this screen and the next.
        shown.findViewById(R.id.fl_container).findViewById(R.id.tv_clear).performClick();
        // Clearing must empty the table and show the no-result view in the same screen.
        UserSteps.letRunUntil(application, backend,
                () -> recentRows(application) == 0 && resultsNoResult(shown).getVisibility() == View.VISIBLE, "cleared");
        shown.finish();
        SearchActivity next = reopenSearch();
        // A new screen reading the emptied table must show nothing either.
        UserSteps.letRunUntil(application, backend, () -> resultsNoResult(next).getVisibility() == View.VISIBLE,
                "the next screen shows no recent search");
    }

    @Test
    public void aFilterChosenInTheFilterScreenNarrowsTheResults() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SearchActivity search = openSearch();
        type(search, "glass");
        // The filter item is shown only once results are there.
        assertTrue("no filter item", search.filterMenuItem != null && search.filterMenuItem.isVisible());

        shadowOf(search).clickMenuItem(R.id.item_filter);
        FilterActivity filters = UserSteps.startNext(FilterActivity.class, backend);
        UserSteps.chooseFilter(filters, "Rating", "PG", backend);
        // The filter screen is backed out of before apply is clicked.
        filters.getOnBackPressedDispatcher().onBackPressed();
        filters.findViewById(R.id.btn_apply).performClick();
        UserSteps.letRun(application, backend);
        // The two activities were started apart, so the filter screen's result code and intent are
        // handed to the search screen here, as the platform would on return.
        shadowOf(search).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        UserSteps.letRun(application, backend);

        assertNarrowedToPG(search);
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-mdpi")
    public void onATabletTheFiltersOpenInTheDrawer() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SearchActivity search = openSearch();
        type(search, "glass");

        shadowOf(search).clickMenuItem(R.id.item_filter);
        UserSteps.letRun(application, backend);
        assertTrue("the drawer stays shut", search.filterDrawerOpen);
        assertTrue("no filters in the drawer", UserSteps.shows(search, FilterFragment.class));
        // On a tablet the filter is chosen in the search screen itself, not in a started screen.
        UserSteps.chooseFilter(search, "Rating", "PG", backend);
        search.findViewById(R.id.iv_filter_left).performClick();
        UserSteps.letRun(application, backend);
        search.findViewById(R.id.btn_apply).performClick();
        UserSteps.letRun(application, backend);

        assertNarrowedToPG(search);
        // Apply closes the drawer.
        assertTrue("the drawer stays open", !search.filterDrawerOpen);
    }

    /** Of "glass"'s two titles only the PG one is left, and the filter item's badge counts one filter. */
    private static void assertNarrowedToPG(SearchActivity search) {
        assertEquals("1 result", ((TextView) search.findViewById(R.id.tv_results)).getText().toString());
        RecyclerView results = search.findViewById(R.id.rv_results);
        assertNotNull(UserSteps.findView(results, TextView.class, "Harbour of Glass"));
        assertNull(UserSteps.findView(results, TextView.class, "Glassbox"));
        LayerDrawable icon = (LayerDrawable) search.filterMenuItem.getIcon();
        // The badge text counts the filters applied: one, Rating.
        assertEquals("1", ((BadgeDrawable) icon.findDrawableByLayerId(R.id.filter_badge)).text);
    }

    private static SearchActivity openSearch() throws Exception {
        mainScreen = UserSteps.signInToMainScreen(backend);
        shadowOf(mainScreen).clickMenuItem(R.id.item_search);
        return UserSteps.startNext(SearchActivity.class, backend);
    }

    /** Back on the main screen, its search icon again. */
    private static SearchActivity reopenSearch() throws Exception {
        UserSteps.backToMainScreen(backend);
        shadowOf(mainScreen).clickMenuItem(R.id.item_search);
        return UserSteps.startNext(SearchActivity.class, backend);
    }

    /** The recent searches the database holds. */
    private static int recentRows(Application application) {
        // Every row in search_table is one recent search. The cursor is closed on return.
        try (Cursor rows = StvDatabase.getDatabase(application).query("SELECT * FROM search_table", null)) {
            return rows.getCount();
        }
    }

    /** The no-result screen of the fragment shown (recent searches or results). */
    private static View resultsNoResult(SearchActivity search) {
        // Looked up inside fl_container, so it is the no-result view of the fragment shown, not
        // one of a fragment that has gone.
        return search.findViewById(R.id.fl_container).findViewById(R.id.layout_no_result);
    }

    private static void type(SearchActivity search, String query) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }

    private static void tab(SearchActivity search, String title) throws Exception {
        UserSteps.findView(search.findViewById(R.id.customTabLayout), TextView.class, title).performClick();
        // A tab is found by its title text in the tab layout.
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
    }
}
