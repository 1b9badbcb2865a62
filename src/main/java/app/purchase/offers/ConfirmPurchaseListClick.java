/*
 * Click handler that starts a purchase from the confirm-purchase screen. It passes the activity
 * and the item list captured at construction to the activity's static startPurchase; the clicked
 * View itself only has to be non-null.
 */
package app.purchase.offers;

import android.view.View;

import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPurchaseListClick extends Lambda<Unit> implements Function1<View, Unit> {

    public final ConfirmPurchaseActivity activity;
    /**
     * Raw List handed unchanged to startPurchase on every click, so the same list object is reused
     * for each purchase started from this handler.
     */
    public final List items;

    @Override
    public Unit invoke(View it) {
        // Kotlin's parameter check throws for a null View before any purchase starts.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        } else {
            ConfirmPurchaseActivity.startPurchase(this.activity, this.items);
            return Unit.INSTANCE;
        }
    }

    public ConfirmPurchaseListClick(ConfirmPurchaseActivity confirmPurchaseActivity, List list) {
        super(1);
        this.activity = confirmPurchaseActivity;
        this.items = list;
    }
}
