/*
 * Binds the tablet view-more screen, where a drawer with the filters sits beside an included
 * layout that has its own binding. mapBindings builds a three-slot array: the drawer layout at 0,
 * the included binding at 1 (created from sIncludes) and the navigation view at 2, and the
 * superclass receives all three. Each override also acts on toolbarBinding, passing on
 * invalidation, the pending check, the lifecycle owner and execution so the child rebinds together
 * with this binding. mDirtyFlags holds only this binding's own bits and is read and written under
 * the instance lock.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

/**
 * The tablet view-more screen (layout-sw600dp/activity_view_more): a drawer layout (the root)
 * holding the view-more layout (layout_view_more, slot 1) and a drawer with the filters.
 */
public class FilterDrawerScreenBinding extends DrawerScreenBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Sized to the three binding slots; setIncludes(0, ...) says the include sits under the
        // view in slot 0 and that its binding, for layout_view_more, goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"layout_view_more"}
                , new int[]{1}
                , new int[]{R.layout.layout_view_more});
        viewIds = new SparseIntArray();
        // The navigation drawer takes slot 2, after the include.
        viewIds.put(R.id.drawer_filter, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public FilterDrawerScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, viewIds));
    }

    private FilterDrawerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange handles field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.navigation.NavigationView) bindings[2]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (ErrorListBinding) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so its views are rebound too.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending when either it or the child has dirty bits.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child so its bindings follow the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the data binding id for a change to every property; only for local field 0
        // with that id is bit 0x1 set and true returned.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbarBinding);
    }
}
