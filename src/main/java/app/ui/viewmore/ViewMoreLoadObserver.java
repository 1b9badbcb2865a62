/*
 * Listens for a flag from the filter flow and, when it is true, applies the chosen filter to the
 * view-more screen and closes the filter sheet.
 */
package app.ui.viewmore;

import androidx.lifecycle.Observer;

import filter.FilterUIModel;
import filter.FilterViewModel;

import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * Applies the selected filter model and reloads the data when the observed value is true.
 */
public final class ViewMoreLoadObserver<T> implements Observer {

    public final ViewMoreActivity activity;

    @Override
    public void onChanged(Object t) {
        // areEqual handles null, so both a null and a false value are ignored.
        if (Intrinsics.areEqual((Boolean) t, Boolean.TRUE)) {
            // The result is cleared with postValue, so the null reaches observers later on the
            // main thread rather than during this callback.
            Lazy filterViewModelLazy = activity.filterViewModelLazy;
            KProperty property = ViewMoreActivity.delegatedProperties[1];
            ((FilterViewModel) filterViewModelLazy.getValue()).resultLiveData.postValue(null);
            Lazy filterViewModelLazy2 = activity.filterViewModelLazy;
            KProperty property2 = ViewMoreActivity.delegatedProperties[1];
            FilterUIModel filterUIModel = ((FilterViewModel) filterViewModelLazy2.getValue()).selectedModel;
            // With no selected model, nothing is reloaded, but the sheet is still closed below.
            if (filterUIModel != null) {
                ViewMoreViewModel y = activity.getViewModel();
                // setValue is allowed here because LiveData observers are called on the main
                // thread.
                y.pageState.setValue(filterUIModel);
                ViewMoreActivity.loadData(activity, false, 1);
            }
            // Runs for every true value, whether or not a reload happened.
            activity.getFilterSheet().close();
        }
    }

    public ViewMoreLoadObserver(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
