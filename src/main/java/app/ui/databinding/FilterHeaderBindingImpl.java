/*
 * Gives callers the filter drawer's back button, title text and close button, with nothing bound
 * to them. mapBindings fills four slots, the root in 0 and the three ids in 1 to 3, and the
 * constructor casts them to fields, tags the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock, and a rebind
 * only clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout_filter_header: the filter drawer's title with its back and close buttons.
 */
public class FilterHeaderBindingImpl extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 is the root; the highest, 3, sets the count of 4
        // passed to mapBindings.
        viewIds.put(R.id.iv_filter_left, 1);
        viewIds.put(R.id.tv_filter_title, 2);
        viewIds.put(R.id.iv_filter_close, 3);
    }
    @NonNull
    public final android.widget.ImageView ivFilterLeft;
    @NonNull
    public final android.widget.TextView tvFilterTitle;
    @NonNull
    public final android.widget.ImageView ivFilterClose;

    public FilterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 plus the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private FilterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each slot is cast to the view type the layout must use for that id.
        this.ivFilterLeft = (android.widget.ImageView) bindings[1];
        this.tvFilterTitle = (android.widget.TextView) bindings[2];
        this.ivFilterClose = (android.widget.ImageView) bindings[3];
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as set; none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never makes the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Set before the constructor body runs, then narrowed to 0x1 by invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
