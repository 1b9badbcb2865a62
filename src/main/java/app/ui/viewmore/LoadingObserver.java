/*
 * Observer that casts each value to Boolean and passes it to the activity's static showLoading
 * helper.
 */
package app.ui.viewmore;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity;

/**
 * Forwards the loading state to the activity.
 */
public final class LoadingObserver<T> implements Observer<T> {

    public final ViewMoreActivity activity;

    @Override
    public final void onChanged(T t) {
        // A null value fails on unboxing, and a value that is not a Boolean fails on the cast.
        boolean isLoading = (Boolean) t;
        ViewMoreActivity.showLoading(activity, isLoading);
    }

    public LoadingObserver(ViewMoreActivity viewMoreActivity) {
        this.activity = viewMoreActivity;
    }

}
