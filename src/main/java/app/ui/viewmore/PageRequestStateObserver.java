/*
 * Reacts to each page request LoadState: it logs the state, then sets the paging progress bar and
 * possibly the error view. What it does depends on whether the activity's paged list already holds
 * items.
 */
package app.ui.viewmore;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.paging.LoadState;

import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;
import com.pelvatix.streamtv.sdk.page.model.Content;

import app.error2.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * State observer, checks if current page fetch is in progress/complete.
 */
public final class PageRequestStateObserver<T> implements Observer {

    public final ViewMoreActivity activity;

    @Override
    public void onChanged(Object t) {
        LoadState loadState = (LoadState) t;
        String message = "Pagination: Page Request State changed " + loadState;
        Logger.Companion.logAssert(Logger.companion, null, message, 1);
        LiveData<PagedList<Content>> pagedListLiveData = ViewMoreActivity.accessViewModel(this.activity).pagedList;
        // A null paged-list LiveData, or one with no value yet, counts the same as an empty list.
        PagedList<Content> pagedList = pagedListLiveData != null ? pagedListLiveData.getValue() : null;
        boolean hasData = pagedList != null && !pagedList.isEmpty();
        View progressBar = ViewMoreActivity.getViewMoreBinding(this.activity).toolbarBinding.pbPaginated;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewMoreBinding.layoutViewMore.pbPaginated");
        int i = View.VISIBLE;
        // While data is on screen, the paging bar shows only during InProgress and is
        // otherwise GONE.
        if (hasData) {
            if (loadState != LoadState.InProgress) {
                i = View.GONE;
            }
            // For example, hasData with Error or Complete hides the bar, and hasData with
            // InProgress shows it.
            progressBar.setVisibility(i);
        } else {
            // With no data the bar is hidden even while InProgress. Only Error reacts, by showing
            // the full error view.
            if (loadState == LoadState.Error) {
                activity.showErrorView(true);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public PageRequestStateObserver(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
