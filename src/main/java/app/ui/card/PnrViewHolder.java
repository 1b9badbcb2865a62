/*
 * Binds the empty purchases-and-rentals card. The title comes from error data resolved for the
 * purchase-rentals event with code 204. Its go-to-store button sends the bound data to the store
 * listener's navigateToMenu. The store listener is given to the constructor apart from the
 * component listener. The holder's own onClick does nothing, so only the button reacts to taps.
 */
package app.ui.card;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatix.streamtv.mobile.R;
import app.error.EventCode;
import app.error.StvError;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ComponentActionListener;
import app.ui.spacing.StoreListener;
import app.util2.StringHelper;

import app.extensions.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PnrViewHolder extends BaseViewHolder<Object, ComponentActionListener> implements View.OnClickListener {
    /**
     * May be null, and then tapping the button does nothing.
     */
    public final StoreListener storeListener;

    @Override
    public void bind(@NonNull Object item, int position) {
        if (item != null) {
            StvError stvError = new StvError(EventCode.GET_PURCHASE_RENTALS.getValue(), String.valueOf(204));
            stvError.resolveEumData();
            StringHelper.setTitleText((AppCompatTextView) itemView.findViewById(R.id.pnr_title_tv), "itemView.pnr_title_tv", stvError);

            // Unlike the other cards, the automation tag goes on the store button rather than the
            // card root, for example "rail_component2".
            if (ProfileRegistry.INSTANCE.getAppProfile().isAutomationEnabled()) {
                Button goToStoreButton = itemView.findViewById(R.id.btn_go_to_store);
                StringBuilder sb = (new StringBuilder()).append("rail_component");
                goToStoreButton.setTag(sb.append(getAdapterPosition()).toString());
            }

            AppCompatButton buttonGoToStore = itemView.findViewById(R.id.btn_go_to_store);
            Intrinsics.checkExpressionValueIsNotNull(buttonGoToStore, "itemView.btn_go_to_store");
            // A new click handler is set on every bind and replaces the one from the previous
            // bind.
            ViewExtensionsKt.onClick((View) buttonGoToStore, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    if(view != null) {
                        StoreListener listener = PnrViewHolder.this.storeListener;
                        if (listener != null) {
                            listener.navigateToMenu(PnrViewHolder.this.data);
                        }

                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.checkNotNullParameter(view, "it");
                        throw null;
                    }
                }
            });
        } else {
            // A null item fails the Kotlin null check and throws before any view is touched.
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
    }

    @Override
    public void onClick(@NonNull View v) {

    }

    public PnrViewHolder(View itemView, @NonNull final ComponentActionListener listener, StoreListener storeListener) {
        super(itemView, listener);
        this.storeListener = storeListener;
    }

}
