/*
 * Binds an onboarding layout to FullScreenErrorBinding2. Eight views found by ID plus the root
 * fill a 9-slot array, and each one, including the root at bindings[0], is cast and passed to the
 * base constructor. This class keeps no view fields of its own. With no variables or observed
 * fields, the only state is a one-bit dirty flag: invalidateAll sets it, hasPendingBindings tests
 * it and executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class OnboardingBinding extends FullScreenErrorBinding2  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // IDs start at slot 1 because slot 0 holds the root, which goes to the base as its
        // ConstraintLayout argument.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.guidelineTop, 1);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.guidelineLeft, 2);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.guidelineRight, 3);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.iv_logo, 4);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_title, 5);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_description, 6);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_primary, 7);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_secondary, 8);
    }


    public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base's. It runs: the two buttons (7, 8), the root (0), the left,
        // right and top guidelines (2, 3, 1), the logo (4), then the description before the title
        // (6, 5).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // rootLayout is a base-class field, since this class declares none, so the super call must
        // have assigned it before this line.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
            // Returns true for any ID, and the value is dropped.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings reports false, and no view changes.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
