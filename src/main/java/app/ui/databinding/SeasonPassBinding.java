/*
 * Wires a season-pass screen layout to SeasonPassBaseBinding: a toolbar, progress indicator, rail
 * title, list, info text and full-screen error view are found by id and passed up in one
 * constructor call. The public constructor gathers the seven slots with mapBindings. The private
 * constructor casts them, keeps the root layout, tags the root and schedules a first rebind. The
 * only mutable state is the dirty flag, which executeBindings clears without changing any view.
 */
package app.ui.databinding;

import androidx.annotation.Nullable;

public class SeasonPassBinding extends SeasonPassBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.layoutToolbar, 1);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.progress_bar, 2);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.tv_season_pass_rail_title, 3);
        // This id comes from the androidx.preference resource class, not the app's own, so the
        // list is found under that library's recycler_view id.
        sViewsWithIds.put(androidx.preference.R.id.recycler_view, 4);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.tv_season_pass_info, 5);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.full_screen_error_view, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SeasonPassBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SeasonPassBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call narrows it to
        // 0x1 and posts a rebind.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
