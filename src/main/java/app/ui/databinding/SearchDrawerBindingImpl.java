/*
 * Binds the tablet search screen, where the root drawer layout wraps the toolbar, search field,
 * clear text, content container and filter drawer. mapBindings fills seven slots, and the private
 * constructor hands the root and six views to SearchBarBinding in that type's parameter order, not
 * slot order. It then tags the root. With no data to bind, a rebind only sets and clears the one
 * dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

/**
 * The tablet (sw600dp) activity_search: the search bar's views inside a drawer layout whose drawer
 * holds the search filters.
 */
public class SearchDrawerBindingImpl extends SearchBarBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each index picks the slot that the constructor casts below; for example, et_search at 3
        // becomes the edit text and drawer_filter at 6 the navigation view.
        viewIds.put(R.id.layoutToolbar, 1);
        viewIds.put(R.id.search_container, 2);
        viewIds.put(R.id.et_search, 3);
        viewIds.put(R.id.tv_clear, 4);
        viewIds.put(R.id.fl_container, 5);
        viewIds.put(R.id.drawer_filter, 6);
    }

    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public SearchDrawerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count 7 is the root plus the six ids here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private SearchDrawerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root is the drawer layout; the filter drawer is the navigation view.
        super(bindingComponent, view, 0
                , (com.google.android.material.navigation.NavigationView) bindings[6]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // drawerLayout is the root, set by the super constructor from slot 0, so clearing its tag
        // and calling setRootTag must come after super returns.
        this.drawerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules the binding pass that later calls executeBindings, which clears
        // the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
