/*
 * Binds the preference screen's root and five preference rows found by id. There are no variables
 * or observed fields. The work is limited to mapping views once in the constructor and tracking
 * one dirty bit between invalidateAll and executeBindings, which never touches the views.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;

public class PreferenceBinding extends BasePreferenceBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.preference_toolbar, 1);
        sViewsWithIds.put(R.id.layout_preference_download_wifi_data, 2);
        sViewsWithIds.put(R.id.layout_preference_delete_download, 3);
        sViewsWithIds.put(R.id.layout_preference_dev_Settings, 4);
        sViewsWithIds.put(R.id.layout_preference_crash_key, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public PreferenceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from the slot order: crash key is slot 5, delete
        // download 3, dev settings 4, wifi data 2, toolbar 1.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[2],
                (View) bindings[1]);
        // -1 marks every bit, so work shows as pending until invalidateAll sets only bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker from the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void executeBindings() {
        // Only the flag is cleared, because no expression writes into these views.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true, though nothing is stored.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
