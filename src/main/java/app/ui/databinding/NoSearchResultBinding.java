/*
 * Binds the empty-search title and subtitle into BaseTitleSubtitleBinding and keeps one dirty bit.
 * Construction maps three slots, hands them to the base and schedules a pass that only clears the
 * bit.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding of the search screens' empty state (layout_no_search_result): a title over a subtitle,
 * with no variables.
 */
public class NoSearchResultBinding extends BaseTitleSubtitleBinding {

    /**
     * tv_title takes slot 1 and tv_sub_title slot 2; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
    }

    /**
     * Not initialized here, so it stays 0 until the constructor sets -1; invalidateAll then sets
     * it to 1.
     */
    public long mDirtyFlags;

    public NoSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NoSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 0, then slot 2 before slot 1; the base's parameter order decides which field
        // each view lands in.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
