/*
 * Passes each loading-state emission to the more-watch-options activity's onLoadingChanged.
 */
package app.programinfo;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.programinfo.MoreWatchOptionsActivity;

public final class WatchOptionsObserver<T> implements Observer<T> {
    public final MoreWatchOptionsActivity activity;

    public WatchOptionsObserver(MoreWatchOptionsActivity moreWatchOptionsActivity) {
        this.activity = moreWatchOptionsActivity;
    }

    @Override
    public final void onChanged(T t) {
        // Unboxing means a null emission throws NullPointerException instead of reaching the
        // activity.
        boolean booleanValue = (Boolean) t;
        MoreWatchOptionsActivity.onLoadingChanged(this.activity, booleanValue);
    }
}
