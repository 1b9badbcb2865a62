/*
 * LiveData observer that, on a TRUE value, returns the view model's selected FilterUIModel to the
 * caller and finishes the activity. The model goes under the extra "filter_outgoing_data" with
 * result code -1 (Activity.RESULT_OK). FALSE, null or a missing selected model leave everything as
 * it is.
 */
package filter;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterResultObserver<T> implements Observer {
    public final FilterActivity activity;

    public FilterResultObserver(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
            FilterUIModel filterUIModel = this.activity.getFilterViewModel().selectedModel;
            if (filterUIModel != null) {
                FilterActivity filterActivity = this.activity;
                if (filterActivity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("filter_outgoing_data", filterUIModel);
                    filterActivity.setResult(-1, intent);
                    filterActivity.finish();
                    // Posting null resets the LiveData, so a later observer does not receive the
                    // old TRUE and finish the activity again.
                    this.activity.getFilterViewModel().resultLiveData.postValue(null);
                    return;
                }
                throw null;
            }
        }
    }
}
