/*
 * Binds a single tab whose root view is itself the title text. mapBindings fills one slot, and the
 * constructor stores it, tags the root and marks the binding dirty. executeBindings has nothing to
 * apply beyond clearing mDirtyFlags, which all the overrides share under the instance lock.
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
 * Binding of layout_item_tab: a sub-menu tab is a single text view, with no ids and no variables.
 */
public class CustomTabBindingImpl extends ViewDataBinding {

    /**
     * Left empty because the only view is the root, which lands in slot 0 through its layout tag.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {

    }
    @NonNull
    public final android.widget.TextView tabTitle;

    public CustomTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 plus the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIds));
    }

    private CustomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The title and the root are the same view, so the tag cleared on the next line is the
        // root's.
        this.tabTitle = (android.widget.TextView) bindings[0];
        ((android.widget.TextView) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initialisers, so mDirtyFlags ends at 0x1 rather than all ones, even
        // though the field is declared further down.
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
     * The constructor's invalidateAll replaces this all-ones value before the binding is used.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
