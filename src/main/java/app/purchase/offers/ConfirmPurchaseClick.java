/*
 * Kotlin one-argument function, used as a click handler, that closes the confirm-purchase screen.
 * It calls the activity's static dismiss with the activity captured at construction; the clicked
 * View is only checked for null.
 */
package app.purchase.offers;

import android.view.View;

import com.pelvatix.streamtv.mobile.transaction.ConfirmPurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPurchaseClick extends Lambda<Unit> implements Function1<View, Unit> {

    public final ConfirmPurchaseActivity activity;

    @Override
    public Unit invoke(View it) {
        // A null View fails Kotlin's parameter check, which throws, so the throw null after it is
        // never reached.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        } else {
            ConfirmPurchaseActivity.dismiss(this.activity);
            return Unit.INSTANCE;
        }
    }

    public ConfirmPurchaseClick(ConfirmPurchaseActivity confirmPurchaseActivity) {
        // Arity 1 given to Lambda matches the single View parameter of Function1.
        super(1);
        this.activity = confirmPurchaseActivity;
    }
}
