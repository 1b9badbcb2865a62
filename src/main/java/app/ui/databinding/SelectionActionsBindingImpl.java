/*
 * Finds a confirm button and a clear-selection button inside a root ConstraintLayout and passes
 * them to ConfirmActionsBinding. Mapping fills three slots and the private constructor casts them.
 * One dirty flag tracks a pending rebind between invalidateAll and executeBindings.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class SelectionActionsBindingImpl extends ConfirmActionsBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // btn_confirm takes slot 1 and btn_clear_selection slot 2; slot 0 is the root.
        viewIds.put(R.id.btn_confirm, 1);
        viewIds.put(R.id.btn_clear_selection, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public SelectionActionsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private SelectionActionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is swapped relative to the slots because the superclass takes the clear button
        // first: slot 2, then slot 1.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the single full-rebind bit, replacing the initial -1, then schedules the
            // pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
        // Only clears the flag; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
