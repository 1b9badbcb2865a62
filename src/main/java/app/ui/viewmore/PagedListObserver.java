/*
 * Logs each paged list that arrives and submits it to the activity's PagedListAdapter, which works
 * out the changes against the list it currently shows.
 */
package app.ui.viewmore;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

import app.error2.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data observer, updates paginated list data to [adapter].
 */
public final class PagedListObserver<T> implements Observer {

    public final ViewMoreActivity activity;

    @Override
    public void onChanged(Object t) {
        PagedList pagedList = (PagedList) t;
        Logger.Companion.logAssert(Logger.companion, null, "Pagination: Received Paginated data", 1);
        PagedListAdapter pagedListAdapter = activity.adapter;
        // The adapter must be assigned before the first list arrives; otherwise this throws an
        // uninitialized-property exception naming adapter.
        if (pagedListAdapter != null) {
            pagedListAdapter.submitList(pagedList);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public PagedListObserver(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
