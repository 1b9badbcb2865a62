/*
 * Binds the recent-search results layout: root, container, results list, two text views and an
 * included title-and-subtitle layout. Its own dirty flags only schedule passes. Each pass runs
 * searchResults' bindings, and invalidation, pending checks and the lifecycle owner are all
 * forwarded to searchResults as well.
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

public class SearchResultsBinding extends RecentSearchBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the included layout changed, bit 2 means a full refresh, and -1 marks everything
     * as pending.
     */
    public long mDirtyFlags;

    static {
        // Six slots: root 0, container 1 (found by tag), include 2, result title 3, clear text 4,
        // result list 5.
        sIncludes = new IncludedLayouts(6);
        // The include sits directly under the root at index 0, and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_no_search_result"}, new int[]{2}, new int[]{R.layout.layout_no_search_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_results, 3);
        sViewsWithIds.put(R.id.tv_clear, 4);
        sViewsWithIds.put(R.id.rv_results, 5);
    }

    public SearchResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, which expects the
        // title-and-subtitle binding at field 0.
        super(bindingComponent, root, 1,
                (app.ui.databinding.BaseTitleSubtitleBinding) bindings[2],
                (android.widget.RelativeLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3]);

        this.mDirtyFlags = -1L;
        // The container and the root both carry binding tags from the layout, so both are cleared
        // here.
        this.layoutContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bit 1, but the full-refresh bit covers that case.
            mDirtyFlags = 0x2L;
        }
        searchResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in searchResults counts as pending here too.
        if (searchResults.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0:
                // Field 0 is the included binding; any other id falls through to false.
                return onChangeSearchResultsBinding((app.ui.databinding.BaseTitleSubtitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchResultsBinding(app.ui.databinding.BaseTitleSubtitleBinding SearchResultsBinding, int fieldId) {
        // Only a whole-object change (id 0) sets bit 1; changes to single properties are ignored.
        if (fieldId == 0) {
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
        // Runs the child's pending bindings within this same pass.
        ViewDataBinding.executeBindingsOn(searchResults);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes searchResults follow the same lifecycle as this binding.
        searchResults.setLifecycleOwner(lifecycleOwner);
    }
}
