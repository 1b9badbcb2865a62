/*
 * Binds the phone main screen: a FrameLayout root holding a column with the toolbar, title and
 * included layout_main, plus a progress bar. It keeps two bits of its own, 0x1 when the included
 * binding reports a change and 0x2 for a full invalidate. Invalidation, pending checks, the
 * lifecycle owner and execution are each passed on to mainContentBinding, so both bindings update
 * in one pass.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding of the phone activity_main: the toolbar with its title over the included layout_main,
 * and the full-screen progress view; it forwards invalidation, lifecycle and execution to the
 * included binding, as the tablet DrawerMainBinding does.
 */
public class MainActivityBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slots: root at 0, column at 1, the included layout_main at 2 inside the column.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1, the column, holds one include named layout_main placed in slot 2; mapBindings
        // builds its binding there.
        sIncludes.setIncludes(1,
            new String[] {"layout_main"},
            new int[] {2},
            new int[] {R.layout.layout_main});
    }
    /**
     * Toolbar, title and progress bar take slots 3 to 5, completing the six slots given to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolBar, 3);
        viewIds.put(R.id.tvTitle, 4);
        viewIds.put(R.id.progressBar, 5);
    }
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MainNavigationBinding mainContentBinding;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ProgressBar progressBar;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included mainContentBinding.
        super(bindingComponent, root, 1);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the mapping tag on the root and on the column, which keeps no field of its own.
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.mainContentBinding = (MainNavigationBinding) bindings[2];
        setContainedBinding(this.mainContentBinding);
        this.toolBar = (Toolbar) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full invalidate also reaches the included layout.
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
        // Still pending when only the child has work, for example flags here at 0 while the child
        // was just invalidated.
        return mainContentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets the child observe with the same owner.
        mainContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 of the included binding means all of it changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    // Example: with flags at 0, the child reports field 0, flags become 0x1, and
                    // returning true makes the framework schedule a rebind.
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
        // Runs the child's pending bindings in this same pass, after clearing this binding's own
        // flags.
        executeBindingsOn(mainContentBinding);
    }

    /**
     * Instance initializers run before the constructor body, so this all-ones value is in place
     * even though it is declared last; invalidateAll then sets 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
