package app.refresh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a rail and a page are due for their refresh. */
@RunWith(RobolectricTestRunner.class)
public class RefreshManagerTest {

    @Test
    public void aRailIsDueAfterItsIntervalOrOnceWhenMarkedByItsClientTag() {
        // The 1 s margins on either side of the 300 s interval hold only if the checks below run
        // within a second of this reading.
        long now = System.currentTimeMillis();
        RefreshManager.setupComponentRefresh(new ComponentRefresh("cmp-a", "PLN", "page-a", now - 299_000L, 300_000L));
        RefreshManager.setupComponentRefresh(new ComponentRefresh("cmp-c", "PLN", "page-a", now - 301_000L, 300_000L));
        RefreshManager.setupComponentRefresh(new ComponentRefresh("cmp-b", "rail", "page-a", now, 0L));
        // Loaded 299 s and 301 s ago, with an interval of 300 s.
        assertFalse(RefreshManager.isComponentRefreshDue("cmp-a", "page-a"));
        assertTrue(RefreshManager.isComponentRefreshDue("cmp-c", "page-a"));
        // No interval: never due by time, but once after its client tag is marked.
        assertFalse(RefreshManager.isComponentRefreshDue("cmp-b", "page-a"));
        // The tag is marked in upper case while the rail was set up with "rail", so the match
        // ignores case.
        RefreshManager.markComponentDirtyByClientTag("RAIL");
        assertTrue(RefreshManager.isComponentRefreshDue("cmp-b", "page-a"));
        // The mark is used up by the check that returned true, so the next check is false again.
        assertFalse(RefreshManager.isComponentRefreshDue("cmp-b", "page-a"));
        // A rail set up again keeps a mark not yet used.
        RefreshManager.markComponentDirtyByClientTag("rail");
        // Setting up again with a fresh load time does not clear the pending mark.
        RefreshManager.setupComponentRefresh(new ComponentRefresh("cmp-b", "rail", "page-a", System.currentTimeMillis(), 0L));
        assertTrue(RefreshManager.isComponentRefreshDue("cmp-b", "page-a"));
    }

    @Test
    public void aPageIsDueWhenUnknownOrAfterItsCacheExpiry() {
        // A page that was never set up counts as due.
        assertTrue(RefreshManager.isPageRefreshDue("page-new"));
        RefreshManager.setupPageRefresh("page-c", 60_000L);
        assertFalse(RefreshManager.isPageRefreshDue("page-c"));
        // Put straight into the map to back-date the load by 61 s, 1 s past the 60 s expiry.
        RefreshManager.pageRefreshMap.put("page-d", new PageRefresh("page-d", System.currentTimeMillis() - 61_000L, 60_000L));
        assertTrue(RefreshManager.isPageRefreshDue("page-d"));
    }
}
