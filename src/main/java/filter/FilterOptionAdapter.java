/*
 * RecyclerView adapter listing the option strings of one FilterItemSelection, with a checkbox per
 * row showing whether that option is in selectedFilterOptions. A click on the row or on the box
 * toggles the option in that list. Only the reference to the selection is kept, so the change
 * lands in the caller's own object and is visible there without any callback.
 */
package filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.pelvatix.streamtv.mobile.R;
import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionAdapter extends BaseAdapter {
    public final FilterItemSelection filter;
    public final ItemClickListener listener;

    public final class FilterOptionViewHolder extends BaseViewHolder {
        public final CheckBox checkBox;
        public final View rootView;
        public final TextView titleView;

        public FilterOptionViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            if (itemClickListener == null) {
                Intrinsics.checkNotNullParameter(itemClickListener, "listener");
                throw null;
            }
            this.rootView = view;
            TextView textView = (AppCompatTextView) this.rootView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.tv_title");
            this.titleView = textView;
            CheckBox checkBox = (AppCompatCheckBox) this.rootView.findViewById(R.id.cbFilterItem);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "view.cbFilterItem");
            this.checkBox = checkBox;
            // Both views use the holder itself as click listener, so they share one toggle path.
            this.checkBox.setOnClickListener(this);
            this.rootView.setOnClickListener(this);
        }

        @Override
        public final void bind(Object obj, int i) {
            String str = (String) obj;
            if (str != null) {
                this.titleView.setText(str);
                // The checked state is read from the shared selection on every bind, so recycled
                // rows show current membership.
                this.checkBox.setChecked(FilterOptionAdapter.this.filter.selectedFilterOptions.contains(str));
                return;
            }
            Intrinsics.checkNotNullParameter(str, "item");
            throw null;
        }

        @Override
        public final void onClick(View view) {
            // The option is looked up by adapter position in filterItem.options rather than taken
            // from the bound string, so rows must follow the order of options; a null options list
            // makes a click do nothing.
            List options = FilterOptionAdapter.this.filter.filterItem.options;
            if (options != null) {
                boolean checked;
                // Example: options [A, B, C] with [B] selected; clicking row 1 removes B and
                // unchecks the box, and clicking row 2 adds C and checks it.
                if (FilterOptionAdapter.this.filter.selectedFilterOptions.contains(options.get(getAdapterPosition()))) {
                    FilterOptionAdapter.this.filter.selectedFilterOptions.remove(options.get(getAdapterPosition()));
                    checked = false;
                } else {
                    ((List) FilterOptionAdapter.this.filter.selectedFilterOptions).add(options.get(getAdapterPosition()));
                    checked = true;
                }
                // setChecked replaces whatever state the box toggled to by itself, so the box
                // always mirrors the list.
                this.checkBox.setChecked(checked);
            }
        }

        @Override
        public final String toString() {
            // Appends the current title in quotes to the base description, so the text ends in,
            // for example, 'Action'.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(super.toString());
            stringBuilder.append(" '");
            stringBuilder.append(this.titleView.getText());
            stringBuilder.append("'");
            return stringBuilder.toString();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.pelvatix.streamtv.mobile.R.layout.filter_option_item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new FilterOptionViewHolder(inflate, this.listener);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public FilterOptionAdapter(Context context, FilterItemSelection filterItemSelection, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
        this.filter = filterItemSelection;
        this.listener = itemClickListener;
    }
}
