package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding of the search results (fragment_result_search): the tab row and the empty state
 * (both included), the progress view over the list (header), the list and the progress view of
 * the next page (footer). It forwards invalidation, lifecycle and execution to the included
 * bindings.
 */
public class SearchResultsBindingImpl extends SearchResultFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Both includes sit in the root (slot 0): the tab row at 1, the empty state at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The layouts included directly under slot 0. Names, slot indices and layout ids must line
        // up position by position.
        sIncludes.setIncludes(0,
            new String[] {"layout_search_tab_and_results", "layout_no_search_result"},
            new int[] {1, 2},
            new int[] {R.layout.layout_search_tab_and_results, R.layout.layout_no_search_result});
    }
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 follow the two include slots. The size 6 given to IncludedLayouts and
        // mapBindings is the highest slot plus one.
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.pb_paginated, 4);
        sViewsWithIds.put(R.id.rv_results, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public SearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 and 1 are the two included bindings.
        super(bindingComponent, root, 2
                , (BaseTitleSubtitleBinding) bindings[2]
                , (CustomTabBaseBinding) bindings[1]
                , (View) bindings[3]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so the all-ones start is replaced by 0x4 before
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 (bit 2) is this binding's own flag. Bits 0 and 1 are set only by onFieldChange,
            // for the two includes, which are invalidated here as well.
            mDirtyFlags = 0x4L;
        }
        searchBinding.invalidateAll();
        noSearchResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own flag set, the binding still counts as pending while either include has
        // pending bindings.
        return searchBinding.hasPendingBindings() || noSearchResult.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so they observe under the same lifecycle as this
        // binding.
        searchBinding.setLifecycleOwner(lifecycleOwner);
        noSearchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 of an included binding means all of it changed: flag 0 is the tab row,
        // flag 1 the empty state.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                // For example, a full change of the empty state (local field 1) ORs in 0x2. Any
                // other field id falls through and returns false.
                mDirtyFlags |= (localFieldId == 0 ? 0x1L : 0x2L);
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
        // Own flags are cleared first, then the tab row's bindings run, then the empty state's.
        executeBindingsOn(searchBinding);
        executeBindingsOn(noSearchResult);
    }

    /**
     * Starts all-ones; invalidateAll resets it to flag 2 (0x4L) only.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
