/*
 * Binds a custom tab layout. The static id table tells mapBindings where to put the tab view and
 * the results text in a three-slot array, and slot 0 holds the root layout. The constructor hands
 * those views to the base class and then marks everything dirty. There are no variables or
 * observed fields, so executeBindings only clears the dirty bits.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.customtab.CustomTabView;

public class CustomTabBinding extends CustomTabBaseBinding  {

    /**
     * Maps each view id to a slot in the bindings array. The constructor reads slot 1 as the tab
     * view and slot 2 as the text view, in that order.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.customTabLayout, 1);
        viewIds.put(R.id.tv_results, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public CustomTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is three: slot 0 for the root ConstraintLayout plus the two ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private CustomTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTabView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root layout carried for mapping, and setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag here. Setting it marks a rebind as needed, and
                // requestRebind schedules one.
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
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
     * runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
