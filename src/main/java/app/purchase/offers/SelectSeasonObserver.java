/*
 * LiveData observer that passes each emitted value, cast to a raw List, to the season activity's
 * static updateSeasons.
 */
package app.purchase.offers;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.transaction.SelectSeasonActivity;

import java.util.List;

public final class SelectSeasonObserver<T> implements Observer<T> {

    public final SelectSeasonActivity activity;

    @Override
    public final void onChanged(T t) {
        // A value of any other type throws ClassCastException here; null passes through the cast
        // unchanged.
        SelectSeasonActivity.updateSeasons(this.activity, (List) t);
    }

    public SelectSeasonObserver(SelectSeasonActivity selectSeasonActivity) {
        this.activity = selectSeasonActivity;
    }
}
