/*
 * Binds the sub-menu page's tab row and page container by mapping three slots and passing slots 1
 * and 2 to SubmenuBaseBinding. There is no data to bind, so invalidation sets one flag,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

/**
 * Concrete SubmenuBaseBinding for fragment_page_with_submenu.
 */
public class SubmenuBinding extends SubmenuBaseBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tl_submenus, 1);
        viewIds.put(R.id.fl_container, 2);
    }

    public SubmenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SubmenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag was cleared just above through slot 0; setRootTag now links this
        // binding to the root view.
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
     * Field initializers run after the super constructor returns and before the constructor body,
     * so invalidateAll's 0x1 replaces this all-ones start.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
