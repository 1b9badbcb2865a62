/*
 * Drives PagingSource with a fake service lambda that records each request it gets and answers
 * from a fixed total. The tests then check the start indexes asked for, the page sizes, the next
 * keys and the LiveData states. Each test polls within ten seconds, idling the Robolectric main
 * looper, until callbacks or a state change arrive. Requests go into asked and delivered pages
 * into pages, and assertPage pairs the two by position.
 */
package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.paging.PageKeyedDataSource;

import app.network.Result;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.Content;

import filter.FilterUIModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The paging rules of the view-more grid: pages are asked for by start index, a next page exists
 * while the pages so far fall short of the total, none after the last, none when nothing matches,
 * and a failed first page is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {
    /**
     * Each request the fake service received, in order; pages holds each delivered page's data and
     * next key, in callback order.
     */
    private final List<PagingRequestData> asked = new ArrayList<>();
    private final List<Object[]> pages = new ArrayList<>();

    @Test
    public void pagesFollowUntilTheTotalAndTheLastHasNoNextPage() throws Exception {
        PagingSource<ComponentResponseList> source = service(120, false);

        // The requested load size of 150 is not what the service gets: the first request asks for
        // 50 items from index 0, so the page size comes from the request's pageSize.
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(150, false), initialCallback());
        awaitPages(1);
        // Total 120 with pages of 50: the pages start at 0, 50 and 100 with 50, 50 and 20 items,
        // and their next keys are 1, 2 and null.
        assertPage(0, 0, 50, 1);
        assertEquals(Integer.valueOf(120), source.totalResults.getValue());
        assertEquals(LoadState.Success, source.pageRequestState.getValue());

        // Key 1 is a page number, yet the service sees start index 50.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(1, 50), nextCallback());
        awaitPages(2);
        assertPage(1, 50, 50, 2);

        source.loadAfter(new PageKeyedDataSource.LoadParams<>(2, 50), nextCallback());
        awaitPages(3);
        // From 100 to min(120, 150) = 120 gives 20 items; the total is reached, so there is no
        // next key.
        assertPage(2, 100, 20, null);
    }

    @Test
    public void aFilterThatMatchesNothingGivesAnEmptyLastPage() throws Exception {
        // The fake answers a total of 0 only when it receives this same filter instance, so
        // assertSame checks the filter reaches the request unchanged.
        FilterUIModel filter = new FilterUIModel("cmp-archive", Collections.emptyList());
        PagingSource<ComponentResponseList> source = new PagingSource<>("cmp-archive", filter, (request, callback, continuation) -> {
            asked.add(request);
            callback.invoke(answer(0, 0, request.filterUIModel == filter ? 0 : 120));
            return Unit.INSTANCE;
        });

        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(150, false), initialCallback());
        awaitPages(1);
        assertSame(filter, asked.get(0).filterUIModel);
        assertPage(0, 0, 0, null);
        assertEquals(Integer.valueOf(0), source.totalResults.getValue());
        assertEquals(LoadState.Success, source.pageRequestState.getValue());
    }

    @Test
    public void aFailedFirstPageIsAnErrorAndGivesNoPage() throws Exception {
        // The failing service answers every request with a 500 ErrorResult.
        PagingSource<ComponentResponseList> source = service(120, true);

        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(150, false), initialCallback());
        long end = System.currentTimeMillis() + 10_000;
        // Polls for the Error state rather than for a page, because no page callback is expected.
        while (System.currentTimeMillis() < end && source.pageRequestState.getValue() != LoadState.Error) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(LoadState.Error, source.pageRequestState.getValue());
        assertEquals(Boolean.TRUE, source.pageErrorState.getValue());
        // A failed first page must not call either initial callback.
        assertTrue(pages.isEmpty());
    }

    /** A service with total items that answers each request from its start index, or fails. */
    private PagingSource<ComponentResponseList> service(int total, boolean failing) {
        return new PagingSource<>("cmp-archive", null, (request, callback, continuation) -> {
            asked.add(request);
            // Clamping to total turns a start index past the end into an empty page rather than a
            // negative range.
            int from = Math.min(total, request.pageIndex);
            callback.invoke(failing ? new Result.ErrorResult<>("Internal server error.", 500, "18")
                    : answer(from, Math.min(total, from + request.pageSize.value), total));
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds a Success holding one ComponentResponse with the given total and to minus from empty
     * items; for example, answer(100, 120, 120) gives 20 items.
     */
    private static Result<ComponentResponseList> answer(int from, int to, int total) {
        List<Content> contents = new ArrayList<>();
        for (int i = from; i < to; i++) {
            contents.add(Content.Companion.empty());
        }
        ComponentResponse response = new ComponentResponse(total, "cmp-archive", null, contents, null, null, null, false, null);
        return new Result.Success<>(new ComponentResponseList(Collections.singletonList(response)), null, 200, "10", null);
    }

    /**
     * Both onResult overloads record the page; the overload without a position also asserts that
     * the first page has no previous key.
     */
    private PageKeyedDataSource.LoadInitialCallback<Integer, Content> initialCallback() {
        return new PageKeyedDataSource.LoadInitialCallback<Integer, Content>() {
            @Override
            public void onResult(List<Content> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                pages.add(new Object[]{data, nextPageKey});
            }

            @Override
            public void onResult(List<Content> data, Integer previousPageKey, Integer nextPageKey) {
                assertNull(previousPageKey);
                pages.add(new Object[]{data, nextPageKey});
            }
        };
    }

    /**
     * Records the page that loadAfter delivers and the key of the page that follows it.
     */
    private PageKeyedDataSource.LoadCallback<Integer, Content> nextCallback() {
        return new PageKeyedDataSource.LoadCallback<Integer, Content>() {
            @Override
            public void onResult(List<Content> data, Integer adjacentPageKey) {
                pages.add(new Object[]{data, adjacentPageKey});
            }
        };
    }

    /** The n-th page was asked for from the start index and came with its size and next key. */
    private void assertPage(int n, int startIndex, int size, Integer nextKey) {
        assertEquals(startIndex, asked.get(n).pageIndex);
        assertEquals(size, ((List<?>) pages.get(n)[0]).size());
        assertEquals(nextKey, pages.get(n)[1]);
    }

    /** Lets the source's threads and the main looper run until count pages have been handed on. */
    private void awaitPages(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && pages.size() < count) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle lets trailing main-looper work, such as LiveData updates, land before the
        // assertions; the exact count then also fails on an extra page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, pages.size());
    }
}
