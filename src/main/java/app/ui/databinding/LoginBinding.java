/*
 * Binds a login layout to WebContentBinding. The root and fourteen views found by ID fill a
 * 15-slot array, and all fourteen views are cast and passed to the base constructor in its
 * parameter order. The third and seventh base parameters receive null, so base fields at those
 * positions hold no view for this layout. The root is kept in rootLayout. With no variables or
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * one dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class LoginBinding extends WebContentBinding  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor. Slot 0 is left for
        // the root and read as rootLayout.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.progress_bar, 1);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.full_screen_progress_bar, 2);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_back, 3);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.logo_guideline_top, 4);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.header_guideline_top, 5);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_heading, 6);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.iv_vz_logo, 7);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_sub_heading, 8);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.wv_login, 9);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_dev_preferences, 10);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.login_validation_footer, 11);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_trouble_logging_in, 12);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_no_username_password, 13);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_register, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /** login_validation_footer, under its own name (the base class holds it as contentLayout). */
    @NonNull
    public final ConstraintLayout loginValidationFooter;


    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the fourteen mapped IDs at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_ID_MAP));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order, so
        // bindings[3] (btn_back) comes first and bindings[10] second. A cast that does not match
        // the found view's class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , null
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.webkit.WebView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.loginValidationFooter = (ConstraintLayout) bindings[11];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must run last, after all fields are assigned. It overwrites the field initializer's
        // all-ones mDirtyFlags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists in this binding, so setting it marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and reports success without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, and no view is updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
