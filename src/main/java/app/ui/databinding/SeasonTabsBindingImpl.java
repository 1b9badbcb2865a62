/*
 * Finds an error view, a SlidingTabLayout, a ViewPager and a RecyclerView inside a root
 * ConstraintLayout and passes them to SeriesInfoComponentBinding. Mapping fills five slots and the
 * private constructor casts them. A single dirty flag marks a pending rebind from invalidateAll
 * until executeBindings clears it.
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
import app.databinding.SeriesInfoComponentBinding;

public class SeasonTabsBindingImpl extends SeriesInfoComponentBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.componentErrorView, 1);
        viewIds.put(R.id.customSeasonView, 2);
        viewIds.put(R.id.vp, 3);
        // The RecyclerView is looked up by the recycler_view id from the androidx.preference R
        // class and lands in slot 4.
        viewIds.put(androidx.preference.R.id.recycler_view, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public SeasonTabsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private SeasonTabsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order: error view (1), tab layout (2), RecyclerView (4),
        // then ViewPager (3); the error view is passed as a plain View.
        super(bindingComponent, view, 0
                , (android.view.View) bindings[1]
                , (com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // No observed fields are registered, so every change report is declined.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
