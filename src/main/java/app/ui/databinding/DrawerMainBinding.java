/*
 * Binds a drawer layout that includes a main-content layout as a nested binding. mapBindings fills
 * a four-slot array: 0 is the drawer, 1 the root ConstraintLayout, 2 the toolbar view and 3 the
 * included binding. Invalidation, pending checks, the lifecycle owner and executeBindings are all
 * passed down to mainContentBinding. A change reported by that nested binding sets bit 0 of this
 * binding's dirty flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

public class DrawerMainBinding extends NavDrawerBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The array has four slots. setIncludes(1, ...) says the include named layout_main sits
        // inside the view at slot 1 and that its binding is stored at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_main"},
            new int[] {3},
            new int[] {R.layout.layout_main});
    }
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.layoutToolbar, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public DrawerMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIds));
    }
    private DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the nested mainContentBinding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (MainNavigationBinding) bindings[3]
            , (View) bindings[2]
            );
        // drawerLayout is a base-class field set by the super call, so its tag can only be cleared
        // after super returns.
        this.drawerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-invalidation flag, and bit 0 is left free for changes
                // from the nested binding.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so its views rebind together with this one.
        mainContentBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (mainContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainContentBinding((MainNavigationBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For field id 0 it sets bit 0x1 and returns true so that a rebind follows. Every other field
     * id is ignored and returns false.
     */
    private boolean onChangeMainContentBinding(MainNavigationBinding MainContentBinding, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings after this binding's flags have been cleared.
        executeBindingsOn(mainContentBinding);
    }
    /**
     * Every bit is set at the start, so hasPendingBindings is true before the first
     * executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainContentBinding
        flag 1 (0x2L): null
        flag mapping end*/
}
