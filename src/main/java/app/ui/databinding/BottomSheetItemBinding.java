/*
 * Binds a bottom-sheet row to a BottomSheetItem. setItem stores the item and ORs in bit 1, while
 * invalidateAll replaces the flags with bit 2. When either bit is set, executeBindings copies the
 * item's drawable id and title into the icon and title views. Both setters only request a rebind,
 * so the views change on the next executeBindings pass, not at the call.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bottomsheet.BottomSheetItem;

public class BottomSheetItemBinding extends BaseBottomSheetItemBinding {

    /**
     * Bit 1 means the item changed, bit 2 means a full refresh, and -1 marks everything as
     * pending.
     */
    public long dirtyFlags;

    public BottomSheetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is given, so the three views are found through their binding tags: root at
        // slot 0, icon at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private BottomSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void executeBindings() {
        int itemDrawableId = 0;
        String itemTitle = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BottomSheetItem item = this.mItem;
        // Mask 3 covers both bits. For example, after only invalidateAll the flags are 2, and 2 &
        // 3 = 2, so the item is still read.
        if ((dirtyFlags & 3L) != 0 && item != null) {
            itemDrawableId = item.drawableId;
            itemTitle = item.title;
        }
        if ((dirtyFlags & 3L) != 0) {
            // With a null item the defaults pass through unchanged, so the icon gets resource id 0
            // and the title gets null text.
            this.icon.setImageResource(itemDrawableId);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is treated as the item variable; any other id is reported as not set.
        if (1 == variableId) {
            setItem((BottomSheetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BottomSheetItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers of the @Bindable item are told before the rebind request goes out.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced by 2. The item is still
            // rebound because mask 3 includes bit 2.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
