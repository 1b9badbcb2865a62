/*
 * Drives the app through Robolectric as a user would, against one backend started for the whole
 * class, to check the archive rail's "view more" grid: paging, filtering and the empty state. Each
 * test begins with openArchiveGrid, which signs in, scrolls the main screen to the archive rail,
 * scrolls that rail to its view-more text and returns the grid that opens. filterBy works through
 * the phone's separate filter screen and hands that screen's result back to the grid. The tablet
 * test uses the drawer inside the grid instead. Every click or scroll is followed by
 * UserSteps.letRun before the next step or assertion.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity;
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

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

/**
 * Jobs 7 and 8: from the main screen's "From the Archive" rail (120 titles), "view more" opens the
 * paged grid of the rail, and the grid's filters narrow it: in the filter screen on a phone, in the
 * grid's drawer on a tablet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewMoreTest {
    /**
     * Started once in startBackend and shared by every test of the class.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        // Null when start threw, so closing is skipped instead of failing a second time.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void viewMoreOpensTheRailsGridAndScrollingLoadsTheNextPage() throws Exception {
        ViewMoreActivity grid = openArchiveGrid();

        // The first page (50) and, as the grid binds within a page of its end, the second are in.
        RecyclerView cards = grid.findViewById(R.id.rv_view_more);
        assertNotNull("the grid shows no card", UserSteps.findView(cards, TextView.class, "Archive Reel 1"));
        // 100 is two pages of 50, and 20 of the 120 titles are still unloaded.
        assertEquals(100, cards.getAdapter().getItemCount());
        // The total comes from the rail's totalCount of 120, not from the 100 cards loaded.
        assertEquals("120 results", ((TextView) grid.findViewById(R.id.tv_total_results)).getText().toString());

        // Scrolling to the end asks for the last page, from index 100.
        cards.scrollToPosition(99);
        UserSteps.letRun(RuntimeEnvironment.getApplication(), backend);
        // The backend answers from index 100 to min(120, 150), which is 20 titles, with pageIndex
        // -1 as nothing follows, so 100 + 20 = 120.
        assertEquals(120, cards.getAdapter().getItemCount());
        // The request list is also the failure message, so a miss shows what the grid did ask for.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("pi=100&ps=50"));
    }

    @Test
    public void aFilterNarrowsTheGridResetRestoresItAndOneWithNoMatchShowsTheEmptyState() throws Exception {
        ViewMoreActivity grid = openArchiveGrid();
        RecyclerView cards = grid.findViewById(R.id.rv_view_more);
        TextView total = grid.findViewById(R.id.tv_total_results);

        // Rated PG: every third reel of the archive.
        filterBy(grid, "PG");
        // 40 = 120 / 3: the chosen rating goes out as a request header, and the backend drops
        // every title with another rating before it pages.
        assertEquals("40 results", total.getText().toString());
        // The first page of 50 holds all 40 titles and ends with pageIndex -1, so no second page
        // is asked for.
        assertEquals(40, cards.getAdapter().getItemCount());

        // Clear, then apply: the whole rail again.
        filterBy(grid, null);
        assertEquals("120 results", total.getText().toString());
        // Two pages of 50 again, as when the grid first opened, while the total goes back to 120.
        assertEquals(100, cards.getAdapter().getItemCount());

        // No reel is rated R.
        filterBy(grid, "R");
        // With no match the backend returns totalCount 0 and empty contents, and the grid shows
        // its full-screen error view in place of cards.
        assertEquals(0, cards.getAdapter().getItemCount());
        View empty = grid.findViewById(R.id.full_screen_error_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNotNull(UserSteps.findView(empty, TextView.class, grid.getString(R.string.view_more_no_results)));
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-mdpi")
    public void onATabletTheFiltersOpenInTheGridsDrawer() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ViewMoreActivity grid = openArchiveGrid();

        grid.findViewById(R.id.btn_filter).performClick();
        UserSteps.letRun(application, backend);
        // The filters show inside the grid, so no FilterActivity starts and no result has to be
        // handed back.
        assertTrue("no filters in the drawer", UserSteps.shows(grid, FilterFragment.class));
        UserSteps.chooseFilter(grid, "Rating", "PG", backend);
        // This click takes the place of the back press that filterBy makes between choosing an
        // option and Apply.
        grid.findViewById(R.id.iv_filter_left).performClick();
        UserSteps.letRun(application, backend);
        grid.findViewById(R.id.btn_apply).performClick();
        UserSteps.letRun(application, backend);

        // The drawer narrows the grid to the same 40 PG reels as the phone's filter screen.
        assertEquals("40 results", ((TextView) grid.findViewById(R.id.tv_total_results)).getText().toString());    }

    /**
     * On the grid's filter screen: the Rating filter's option ticked (after clearing what was
     * chosen), or with null only the clearing, then Apply; the screen's result goes back to the grid.
     */
    private static void filterBy(ViewMoreActivity grid, String rating) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        grid.findViewById(R.id.btn_filter).performClick();
        FilterActivity filters = UserSteps.startNext(FilterActivity.class, backend);
        // Clearing first makes each call depend only on its own rating, so R is not added to an
        // earlier PG.
        filters.findViewById(R.id.btn_clear_filters).performClick();
        UserSteps.letRun(application, backend);
        if (rating != null) {
            UserSteps.chooseFilter(filters, "Rating", rating, backend);
            filters.getOnBackPressedDispatcher().onBackPressed();
            UserSteps.letRun(application, backend);
        }
        filters.findViewById(R.id.btn_apply).performClick();
        UserSteps.letRun(application, backend);
        assertTrue("the filter screen stays", filters.isFinishing());
        // Robolectric does not carry a finished activity's result back to the activity that
        // started it. The result code and intent are therefore passed to the grid here, with the
        // filter screen's own intent to match the grid's request.
        shadowOf(grid).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        UserSteps.letRun(application, backend);
    }

    private static ViewMoreActivity openArchiveGrid() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        RecyclerView page = mainScreen.findViewById(R.id.recycler_view);
        TextView title = null;
        // Up to 10 swipes of 600 pixels, 6000 in all. Rails further down are bound only once they
        // scroll into view.
        for (int swipe = 0; swipe < 10 && title == null; swipe++) {
            page.scrollBy(0, 600);
            UserSteps.letRun(application, backend);
            title = UserSteps.findView(page, TextView.class, "From the Archive");
        }
        assertNotNull("no archive rail on the page", title);
        // Two levels up from the rail's title is the row that holds the rail's horizontal list.
        RecyclerView rail = ((View) title.getParent().getParent()).findViewById(R.id.recycler_view);
        String viewMoreText = application.getString(R.string.view_more);
        TextView viewMore = null;
        // Up to 30 sideways swipes of 600 pixels, 18000 in all, to bring the view-more text into
        // view.
        for (int swipe = 0; swipe < 30 && viewMore == null; swipe++) {
            rail.scrollBy(600, 0);
            UserSteps.letRun(application, backend);
            viewMore = UserSteps.findView(rail, TextView.class, viewMoreText);
        }
        assertNotNull("no view more on the archive rail", viewMore);
        ((View) viewMore.getParent()).performClick();
        // The click goes to the parent of the view-more text, and the activity that the click
        // starts is returned as the grid.
        return UserSteps.startNext(ViewMoreActivity.class, backend);
    }
}
