/*
 * Fills a layout with the same shape as the full-screen error binding: it finds eight views by id
 * plus the root and passes them to FullScreenErrorBinding2, which stores them in its fields.
 * Unlike the other concrete bindings, it keeps no rootLayout field of its own and uses the
 * inherited one. Its bind cycle holds only a dirty flag: invalidateAll sets it to 1,
 * hasPendingBindings reads it, and executeBindings resets it to 0 with no view updates.
 */
package app.ui.databinding;

import androidx.annotation.Nullable;

public class OnboardingBinding3 extends FullScreenErrorBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.guidelineTop, 1);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.guidelineLeft, 2);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.guidelineRight, 3);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.iv_logo, 4);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.tv_title, 5);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.tv_description, 6);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.btn_primary, 7);
        sViewsWithIds.put(com.pelvatix.streamtv.mobile.R.id.btn_secondary, 8);
    }

    public OnboardingBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The 9 slots are slot 0 for the root and slots 1 to 8 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters; for example, bindings[7]
        // (btn_primary) goes first and bindings[1] (guidelineTop) goes sixth.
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
        // rootLayout is the inherited field, already set from bindings[0] by the super call, so it
        // is non-null here.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // No variables are bound, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
