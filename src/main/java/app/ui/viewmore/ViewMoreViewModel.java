/*
 * State holder for the view-more screen. It keeps the page API and a page-state LiveData that
 * receives the selected filter model. It also holds a paging source factory and a paged list,
 * which are assigned after construction, and a LiveData for the component's filters.
 */
package app.ui.viewmore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import filter.FilterUIModel;
import app.paging.PagingSourceFactory;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.Content;

import app.page.data.PageApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for showing 'View more' screen.
 */
public final class ViewMoreViewModel extends ViewModel {
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public PagingSourceFactory<ComponentResponseList> responseCall;
    public final PageApi pageApi;

    /**
     * Null until assigned; PageRequestStateObserver checks for null before reading it.
     */
    public LiveData<PagedList<Content>> pagedList;

    /**
     * Written by ViewMoreLoadObserver with the selected filter model just before it reloads data.
     */
    public final MutableLiveData<FilterUIModel> pageState;

    /** The filters the component offers, or null when they could not be fetched. */
    public final MutableLiveData<FilterUIModel> filterData = new MutableLiveData<>();

    public ViewMoreViewModel(PageApi pageApi) {
        // A null pageApi throws, with the parameter reported under the name pageRepository.
        if (pageApi != null) {
            this.pageApi = pageApi;
            this.pageState = new MutableLiveData<>();
            return;
        }
        Intrinsics.checkNotNullParameter(pageApi, "pageRepository");
        throw null;
    }

}
