/*
 * Exposes the filter drawer's fragment container so callers can place filter screens in it. The
 * constructor maps a two-slot array, with the root in slot 0 and the container in slot 1, then
 * tags the root and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, and executeBindings only clears it.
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
 * Binding of layout_filter_drawer: the filter drawer's header over the container of the filter screens.
 */
public class FilterDrawerBindingImpl extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 1; the count of 2 passed to mapBindings covers this slot and the root.
        viewIds.put(R.id.fcv_filter, 1);
    }
    @NonNull
    public final android.widget.FrameLayout fcvFilter;

    public FilterDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 plus the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private FilterDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The cast to FrameLayout means the view with this id must be one.
        this.fcvFilter = (android.widget.FrameLayout) bindings[1];
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Reports any id as set; nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initialiser runs before the constructor body, so invalidateAll leaves the value at 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
