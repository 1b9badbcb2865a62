/*
 * Handles the button chosen on the purchase error bottom sheet. For the button type with ordinal
 * 1, it hides the full-screen error view and asks the activity to reload purchases; any other
 * button does nothing.
 */
package app.purchase.offers;

import com.pelvatix.streamtv.mobile.R;
import app.extensions.ViewExtensionsKt;
import app.fullscreendialog.BottomSheetButtonType;

import com.pelvatix.streamtv.mobile.transaction.SelectPurchaseActivity;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectPurchaseErrorHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {

    public final SelectPurchaseActivity activity;

    @Override
    public Unit invoke(BottomSheetButtonType actionType) {
        // A null button type fails Kotlin's parameter check and throws.
        if (actionType == null) {
            Intrinsics.checkNotNullParameter(actionType, "actionType");
            throw null;
        } else if (actionType.ordinal() == 1) {
            // The error view is found through the activity's cached view lookup, and the not-null
            // check throws if the layout has no full_screen_error_view.
            FullScreenErrorView fullScreenErrorView = (FullScreenErrorView) this.activity._$_findCachedViewById(R.id.full_screen_error_view);
            Intrinsics.checkExpressionValueIsNotNull(fullScreenErrorView, "full_screen_error_view");
            ViewExtensionsKt.hide(fullScreenErrorView);
            // The reload is requested only after the error view is hidden.
            this.activity.reloadPurchases();
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    public SelectPurchaseErrorHandler(SelectPurchaseActivity selectPurchaseActivity) {
        super(1);
        this.activity = selectPurchaseActivity;
    }
}
