/*
 * Binds the view-more grid and owns a nested TitleSubtitleBinding for its header. Nine slots are
 * mapped; the header view at slot 2 is wrapped in that binding, and the other views go to
 * ErrorListBinding. invalidateAll, hasPendingBindings and executeBindings each act on this binding
 * and then on the header, so a rebind here also rebinds the header.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

/**
 * Concrete ErrorListBinding for layout_view_more: the view-more grid with its title, header,
 * dividers and full-screen error. The header (view_more_header) is a title/subtitle block and gets
 * its own TitleSubtitleBinding.
 */
public class ViewMoreBinding extends ErrorListBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Indexes 1 to 8 follow the root at 0, so mapBindings needs 9 slots; a new id here needs
        // the slot count and the cast list raised to match.
        viewIds.put(R.id.full_screen_error_view, 1);
        viewIds.put(R.id.view_more_header, 2);
        viewIds.put(R.id.view_more_top_divider, 3);
        viewIds.put(R.id.view_more_bottom_divider, 4);
        viewIds.put(R.id.rv_view_more, 5);
        viewIds.put(R.id.tv_view_more_title, 6);
        viewIds.put(R.id.pb_paginated, 7);
        viewIds.put(R.id.tv_total_results, 8);
    }

    public ViewMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at slot 0 plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private ViewMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header binding is built from slot 2 and handed to the super constructor;
        // invalidateAll below reads headerBinding, so it has to be set before the constructor body
        // runs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView) bindings[1]
            , new TitleSubtitleBinding(bindingComponent, (View) bindings[2])
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the header as well makes the next pass rebind both bindings.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With this flag clear, the result comes from the header, for example after only the
        // header was invalidated.
        return headerBinding.hasPendingBindings();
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the header's pending bindings right after this binding's flag is
        // cleared.
        executeBindingsOn(headerBinding);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
