/*
 * RecyclerView adapter whose rows each summarise one FilterItemSelection: its title, a
 * comma-joined list of chosen options, and either a checkbox or a select icon depending on the
 * selector type. Clicks on the row and on the checkbox both go through the holder's onClick. It
 * forwards the adapter position and the clicked view to the ItemClickListener given to the
 * adapter, so the list owner decides what a click does.
 */
package filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;
import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;
import tile.type.SelectorType;
import kotlin.jvm.internal.Intrinsics;

public final class FilterItemAdapter extends BaseAdapter {

    public static final class FilterItemViewHolder extends BaseViewHolder {
        public final CheckBox checkBox;

        @Override
        public final void onClick(View view) {
            ItemClickListener itemClickListener;
            // The position comes from getAdapterPosition and is passed on unchanged, so a detached
            // holder reports RecyclerView.NO_POSITION (-1).
            if (view != null) {
                itemClickListener = (ItemClickListener) this.listener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition(), view);
                }
            }
        }

        public FilterItemViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            if (itemClickListener == null) {
                Intrinsics.checkNotNullParameter(itemClickListener, "listener");
                throw null;
            }
            CheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_select);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "itemView.cb_select");
            this.checkBox = checkBox;
            view.setOnClickListener(this);
            // The checkbox needs its own forwarding listener because a click on it is handled by
            // the box, not the row; the listener then receives the checkbox rather than the row as
            // the clicked view.
            this.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FilterItemViewHolder.this.onClick(view);
                }
            });
        }

        @Override
        public final void bind(Object obj, int i) {
            FilterItemSelection filterItemSelection = (FilterItemSelection) obj;
            if (filterItemSelection != null) {
                TextView textView = (AppCompatTextView) this.itemView.findViewById(R.id.tv_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_title");
                ImageView imageView = (AppCompatImageView) this.itemView.findViewById(R.id.iv_select);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.iv_select");
                TextView textView2 = (AppCompatTextView) this.itemView.findViewById(R.id.tv_details);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.tv_details");
                textView.setText(filterItemSelection.filterItem.title);
                // The arguments are separator ", ", empty prefix and postfix, limit -1 meaning no
                // truncation, and the identity transform, so ["HD", "4K"] becomes "HD, 4K".
                String v = kotlin.collections.CollectionsKt.joinToString(filterItemSelection.selectedFilterOptions, ", ", "", "", -1, "...", IdentityStringFunction.INSTANCE);
                textView2.setText(v);
                // The summary is hidden when it is blank, for example when nothing is
                // selected.
                textView2.setVisibility(kotlin.text.StringsKt.isBlank(v) ? View.GONE : View.VISIBLE);
                // Checkbox items show the box with its checked state taken from selected and hide
                // iv_select; every other selector type shows iv_select and hides the box.
                if (filterItemSelection.filterItem.getSelectorType() == SelectorType.Checkbox) {
                    this.checkBox.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    this.checkBox.setChecked(filterItemSelection.selected);
                    return;
                }
                this.checkBox.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                return;
            }
            // A null item makes checkNotNullParameter throw before the throw null is reached.
            Intrinsics.checkNotNullParameter(filterItemSelection, "item");
            throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // The adapter's listener field is cast to ItemClickListener, and the holder
            // constructor throws if that field is null.
            return new FilterItemViewHolder(inflateView(com.pelvatix.streamtv.mobile.R.layout.filter_item, viewGroup), (ItemClickListener) this.listener);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public FilterItemAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
        // This context check runs after super has already received the context.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
