/*
 * Binds a web-based login layout. The root and fourteen views found by ID fill a 15-slot array,
 * all fourteen views are cast and passed to WebContentBinding, and the root is kept in rootLayout.
 * The first and ninth base parameters receive null, so base fields at those positions hold no view
 * for this layout. There are no variables or observed fields, so the dirty-flag methods only
 * record and clear a pending rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class WebLoginBinding extends WebContentBinding  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot numbers 1 to 14 must agree with the indices read in the private constructor. Slot 0
        // is the root.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.progress_bar, 1);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.full_screen_progress_bar, 2);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.layout_toolbar, 3);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.btn_webview_back, 4);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.header_guideline_top, 5);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.iv_vz_logo, 6);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.tv_heading, 7);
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


    public WebLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_ID_MAP));
    }
    private WebLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (layout_toolbar) goes to the seventh parameter and slot 4 (btn_webview_back) to
        // the third. Each cast must match the class of the view found at that slot, or
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , null
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.webkit.WebView) bindings[9]
            );
        // The root is read from slot 0 and its tag is cleared before setRootTag tags the root view
        // passed in.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last. It replaces the all-ones initial flags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this marks the whole binding dirty.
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
            // Reports success for any ID without keeping the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state, and no view is changed.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
