/*
 * Binds one terms-and-policies row: title, info text, view button and help-control view, found by
 * id inside a root container. Nothing is bound from variables. After the constructor maps and
 * hands over the views, the class only keeps a dirty flag. invalidateAll raises that flag and
 * executeBindings lowers it without writing to any view.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvatix.streamtv.mobile.R;

public class TermsAndPoliciesBinding2 extends LayoutTermsAndPoliciesItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 1 to 4; slot 0 is the root container.
        sViewsWithIds.put(R.id.terms_and_policies_item_title, 1);
        sViewsWithIds.put(R.id.terms_and_policies_item_info, 2);
        sViewsWithIds.put(R.id.btn_view, 3);
        sViewsWithIds.put(R.id.vw_help_control, 4);
    }

    public TermsAndPoliciesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TermsAndPoliciesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants button (slot 3), container (0), info (2), title (1) and help
        // control (4), so each cast picks its slot by role.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // The container is the root view from slot 0, and clearing its tag removes the layout's
        // binding marker.
        this.container.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so the first pass clears the flag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is accepted, and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
