/*
 * Binds a root ConstraintLayout and two text views found by view ID, passing the text views to
 * AllowedRatingsBinding2 and keeping the root in rootLayout. There are no variables or observed
 * fields, so the dirty-flag cycle only tracks whether a rebind is pending. invalidateAll sets the
 * single flag and requests a rebind, and executeBindings clears it without updating any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class AllowedRatingsBinding extends AllowedRatingsBinding2  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Each ID maps to its slot in the bindings array. Slot 0 is not in this map and is read as
        // the root layout.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_allowed_ratings_title, 1);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_detail, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;


    public AllowedRatingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers slots 0 to 2: the root plus the two mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }
    private AllowedRatingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, so onFieldChange has nothing to route and
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the field initializer's all-ones mDirtyFlags
        // with 0x1 and schedules a rebind.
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
            // Any variable ID is reported as set, and nothing is stored.
            return variableSet;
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

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
