/*
 * LiveData observer that forwards each emitted value to the confirm-purchase activity's static
 * handleResponse, bound to the activity given at construction.
 */
package app.purchase.offers;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;
import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

public final class ConfirmPurchaseResponseObserver<T> implements Observer<T> {

    public final ConfirmPurchaseActivity activity;

    @Override
    public final void onChanged(T t) {
        // Each value is cast to StandardResponse, so observing data of any other type throws
        // ClassCastException here.
        StandardResponse it = (StandardResponse) t;
        ConfirmPurchaseActivity.handleResponse(this.activity, it);
    }

    public ConfirmPurchaseResponseObserver(ConfirmPurchaseActivity confirmPurchaseActivity) {
        this.activity = confirmPurchaseActivity;
    }
}
