/*
 * Finds the views of a filter panel, a RecyclerView plus apply and clear buttons inside a root
 * ConstraintLayout, and passes them to FragmentFilterBinding. Mapping fills a four-slot array and
 * the private constructor casts the slots. One dirty flag tracks a pending rebind between
 * invalidateAll and executeBindings; with no variables or observed fields, executeBindings only
 * clears the flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class FilterPanelBindingImpl extends FragmentFilterBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root; the three ids fill slots 1 to 3.
        viewIds.put(R.id.rv_filter, 1);
        viewIds.put(R.id.btn_apply, 2);
        viewIds.put(R.id.btn_clear_filters, 3);
    }

    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public FilterPanelBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private FilterPanelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Here the root from slot 0 goes to the superclass as a constructor argument instead of
        // being kept in a field of this class.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // rootLayout is the inherited field just filled from bindings[0], so its tag can only be
        // cleared after super returns.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
