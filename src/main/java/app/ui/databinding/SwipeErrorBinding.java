/*
 * Binds a page's refreshable list: the swipe container, its recycler view and the full-screen
 * error view, taken from slots 1 to 3 and passed to RefreshableListBinding. The root at slot 0
 * only has its tag cleared. With no data bound, each rebind just sets and clears the single dirty
 * flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

/**
 * Concrete RefreshableListBinding for fragment_page: the pull-to-refresh list of a page's rails and
 * its full-screen error.
 */
public class SwipeErrorBinding extends RefreshableListBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.swipe_container, 1);
        viewIds.put(R.id.recycler_view, 2);
        viewIds.put(R.id.full_screen_error_view, 3);
    }

    public SwipeErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private SwipeErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow RefreshableListBinding's parameter order, not slot order: the error
        // view from slot 3 comes first and the swipe container from slot 1 comes last.
        super(bindingComponent, root, 0
            , (com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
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
     * invalidateAll in the constructor overwrites this with 0x1, because field initializers run
     * before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
