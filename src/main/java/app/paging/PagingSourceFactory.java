/*
 * Creates a new PagingSource for the paging library each time one is requested, handing it the
 * same identifier, filter and load function. Each new source is posted to sourceLiveData so
 * observers can reach the current one.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.pelvatix.streamtv.sdk.page.model.Content;

import filter.FilterUIModel;
import app.network.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Factory class to create each instance of paging source used in pagination module
 */

public final class PagingSourceFactory<T> extends DataSource.Factory<Integer, Content> {

    public final String identifier;
    public final Function3<PagingRequestData, Function1<? super Result<T>, Unit>, Continuation<? super Unit>, Object> loadFunction;
    public final FilterUIModel filterUIModel;

    public final MutableLiveData<PagingSource<T>> sourceLiveData;

    public PagingSourceFactory(final String identifier,final FilterUIModel filterUIModel, final Function3<? super PagingRequestData, ? super Function1<? super Result<T>, Unit>, ? super Continuation<? super Unit> ,?> loadFunction) {
        this.identifier = identifier;
        this.filterUIModel = filterUIModel;
        // The wildcard-typed function is narrowed by an unchecked cast so it can be passed to
        // every source unchanged.
        this.loadFunction = (Function3<PagingRequestData, Function1<? super Result<T>, Unit>, Continuation<? super Unit>, Object>) (Function3) loadFunction;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, Content> create() {
        PagingSource<T> pagingSource = new PagingSource<>(identifier,filterUIModel, loadFunction);
        // postValue delivers on the main thread later, so observers may see the source only after
        // create has returned it.
        sourceLiveData.postValue(pagingSource);
        return (DataSource) pagingSource;
    }
}
