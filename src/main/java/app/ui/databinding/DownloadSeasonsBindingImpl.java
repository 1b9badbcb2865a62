/*
 * Gives the downloads screen direct access to its list and empty-state text; the caller sets their
 * values rather than binding them. mapBindings places the root in slot 0 and the two views in
 * their ids' slots, and the constructor casts them to fields, tags the root and calls
 * invalidateAll. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the
 * instance lock; in this code it is only ever all ones at creation, 0x1 after invalidation, or 0
 * after a rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding for the downloads screen: the list the download rows go into and the empty message. It
 * holds no variables.
 */
public class DownloadSeasonsBindingImpl extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the count passed to mapBindings is 3.
        viewIds.put(R.id.download_list, 1);
        viewIds.put(R.id.tv_download_empty, 2);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView downloadList;
    @NonNull
    public final TextView tvDownloadEmpty;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public DownloadSeasonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private DownloadSeasonsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.downloadList = (RecyclerView) bindings[1];
        this.tvDownloadEmpty = (TextView) bindings[2];
        // Slot 0 is cast to FrameLayout, so the layout's root must be one or the cast throws.
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the tag mapBindings read to find the root.
        this.rootLayout.setTag(null);
        // Stores this binding in the root's tag.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than binding now.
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
        // Accepts any id without storing anything.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no values are bound.
            this.dirtyFlags = 0;
        }
    }
}
