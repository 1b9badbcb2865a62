/*
 * Finds the search bar views in a root ConstraintLayout and hands them to SearchBarBinding,
 * passing null for the navigation view and drawer layout. Mapping fills a six-slot array and the
 * private constructor casts each slot. One dirty flag then records a pending rebind, set by
 * invalidateAll and cleared by executeBindings.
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

public class SearchBarBindingImpl extends SearchBarBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These ids take slots 1 to 5; slot 0 is the root, and neither the navigation view nor the
        // drawer has a slot.
        viewIds.put(R.id.layoutToolbar, 1);
        viewIds.put(R.id.search_container, 2);
        viewIds.put(R.id.et_search, 3);
        viewIds.put(R.id.tv_clear, 4);
        viewIds.put(R.id.fl_container, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public SearchBarBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The two nulls fill the Nullable navigation and drawer parameters; the rest follow the
        // superclass order, so et_search from slot 3 comes third.
        super(bindingComponent, view, 0
                , (com.google.android.material.navigation.NavigationView) null
                , (androidx.drawerlayout.widget.DrawerLayout) null
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Resets the flag from its initial -1 to 0x1 and schedules the first pass.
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
            // No views are bound, so the pass only clears the flag, after which hasPendingBindings
            // returns false.
            this.dirtyFlags = 0;
        }
    }
}
