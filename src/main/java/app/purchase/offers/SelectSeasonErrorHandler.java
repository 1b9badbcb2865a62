/*
 * Handles the button chosen on the season screen's error bottom sheet. For the button type with
 * ordinal 1, it hides the full-screen error view held by the activity's view binding. If the
 * activity has a selected action with metadata, it also turns on loading and asks the view model
 * to load season bundles from that metadata. Other buttons do nothing.
 */
package app.purchase.offers;

import app.extensions.ViewExtensionsKt;
import app.fullscreendialog.BottomSheetButtonType;
import app.programinfo.MetadataKey;
import app.programinfo.ProgramInfoAction;
import app.ui.databinding.SeasonPassBinding;

import com.pelvatix.streamtv.mobile.transaction.SelectSeasonActivity;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectSeasonErrorHandler extends Lambda<Unit> implements Function1<BottomSheetButtonType, Unit> {

    public final SelectSeasonActivity activity;

    @Override
    public Unit invoke(BottomSheetButtonType actionType) {
        // A null button type fails Kotlin's parameter check and throws.
        if (actionType == null) {
            Intrinsics.checkNotNullParameter(actionType, "actionType");
            throw null;
        } else if (actionType.ordinal() == 1) {
            SeasonPassBinding binding = this.activity.selectSeasonActivityBinding;
            // The binding is a late-initialized property; reaching this before the activity
            // assigns it throws UninitializedPropertyAccessException.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectSeasonActivityBinding");
                throw null;
            }
            FullScreenErrorView fullScreenErrorView = binding.fullScreenErrorView;
            Intrinsics.checkExpressionValueIsNotNull(fullScreenErrorView, "selectSeasonActivityBinding.fullScreenErrorView");
            ViewExtensionsKt.hide(fullScreenErrorView);
            SelectSeasonActivity selectSeasonActivity = this.activity;
            ProgramInfoAction action = selectSeasonActivity.selectedItem;
            // With no selected item or no metadata, the error view is still hidden but nothing
            // reloads and loading is not turned on.
            if (action != null) {
                HashMap<MetadataKey, String> hashMap = action.metaData;
                if (hashMap != null) {
                    // Loading is switched on before the request starts, and the selected action's
                    // metadata map is handed to loadSeasonBundles unchanged.
                    selectSeasonActivity.setLoading(true);
                    selectSeasonActivity.getViewModel().loadSeasonBundles(hashMap);
                }
            }
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    public SelectSeasonErrorHandler(SelectSeasonActivity selectSeasonActivity) {
        super(1);
        this.activity = selectSeasonActivity;
    }
}
