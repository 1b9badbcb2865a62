/*
 * Binds a screen made of a root ConstraintLayout and one RecyclerView, mapped into a two-slot
 * array with the root at slot 0 and the list at slot 1. The list goes to the base class and the
 * root is kept here. There are no variables or observed fields, so the single dirty bit only
 * records a requested rebind until executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.preference.R;

public class RecyclerScreenBinding extends RecyclerListBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // R here is the androidx.preference resource class, so recycler_view resolves through
        // that package's ids.
        viewIds.put(R.id.recycler_view, 1);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public RecyclerScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is two: the root slot plus the single id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast at slot 1 throws ClassCastException if the view with that id is not a
        // RecyclerView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag here, and requestRebind schedules the executeBindings
                // call that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
     * Every bit is set at the start, so hasPendingBindings is true until the first
     * executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
