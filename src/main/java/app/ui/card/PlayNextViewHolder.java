/*
 * Binds the empty Play Next placeholder card. All of its text comes from error data resolved for
 * the Play Next UI event with code "102", not from the item. In automation mode the card is tagged
 * by its adapter position. The click handler does nothing.
 */
package app.ui.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatix.streamtv.mobile.R;
import app.error.EventCode;
import app.error.StvError;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ComponentActionListener;
import app.util2.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PlayNextViewHolder extends BaseViewHolder<Object, ComponentActionListener> implements View.OnClickListener {

    @Override
    public void bind(@NonNull Object item, int position) {
        // The item is only checked for null and its contents are never read. A null item fails the
        // Kotlin null check and throws.
        if (item != null) {
            StvError stvError = new StvError(EventCode.PLAY_NEXT_UI.getValue(), "102");
            stvError.resolveEumData();
            StringHelper.setSubtitleText((AppCompatTextView) itemView.findViewById(R.id.tv_empty_card_title), "itemView.tv_empty_card_title", stvError);
            StringHelper.setSubtitleText((AppCompatTextView) itemView.findViewById(R.id.tv_title), "itemView.tv_title", stvError);
            StringHelper.setTitleText((AppCompatTextView) itemView.findViewById(R.id.tv_subtitle), "itemView.tv_subtitle", stvError);
            // The tag is "rail_component" followed by the adapter position, for example
            // "rail_component0" for the first card.
            if (ProfileRegistry.INSTANCE.getAppProfile().isAutomationEnabled()) {
                View tagSetter = itemView;
                Intrinsics.checkExpressionValueIsNotNull(tagSetter, "itemView");
                StringBuilder sb = (new StringBuilder()).append("rail_component");
                tagSetter.setTag(sb.append(getAdapterPosition()).toString());
            }

        } else {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
    }

    @Override
    public void onClick(@NonNull View v) {

    }

    public PlayNextViewHolder(View itemView, @NonNull ComponentActionListener listener) {
        super(itemView, listener);

    }

}
