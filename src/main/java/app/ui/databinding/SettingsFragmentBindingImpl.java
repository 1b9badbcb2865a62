/*
 * Binds a layout whose root view is itself the RecyclerView, and keeps one dirty flag for a
 * pending rebind between invalidateAll and executeBindings.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding {

    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public SettingsFragmentBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings with one slot and no id map returns only the root, so slot 0 is cast
        // straight to RecyclerView and becomes the recyclerView field.
        super(bindingComponent, view, 0
                , (androidx.recyclerview.widget.RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]
        );
        // The RecyclerView is the root, so this clears the root's tag before setRootTag records
        // the binding on it.
        recyclerView.setTag(null);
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
