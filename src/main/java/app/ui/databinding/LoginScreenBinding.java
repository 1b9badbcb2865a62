/*
 * Binds a login screen made of eighteen id-mapped views plus a root. The public constructor
 * collects the views through viewIdMap, and the private one casts each slot and passes it to
 * LoginBaseBinding in that class's parameter order. The root layout is kept in this class's own
 * rootLayout field. There are no binding variables, so invalidateAll only marks one pending pass
 * and executeBindings clears it without changing any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class LoginScreenBinding extends LoginBaseBinding {

    /**
     * Each id gets a distinct slot from 1 to 18, and slot 0 stays free for the root. Adding a view
     * therefore needs a new unused index and a larger array size in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, which reads as pending until the constructor's invalidateAll
     * replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.progress_bar, 1);
        viewIdMap.put(R.id.full_screen_progress_bar, 2);
        viewIdMap.put(R.id.layout_toolbar, 3);
        viewIdMap.put(R.id.btn_navigation_back, 4);
        viewIdMap.put(R.id.tvTitle, 5);
        viewIdMap.put(R.id.btn_exit, 6);
        viewIdMap.put(R.id.header_guideline_top, 7);
        viewIdMap.put(R.id.iv_vz_logo, 8);
        viewIdMap.put(R.id.tv_heading, 9);
        viewIdMap.put(R.id.tv_sub_heading, 10);
        viewIdMap.put(R.id.wv_login, 11);
        viewIdMap.put(R.id.purchase_validation_footer, 12);
        viewIdMap.put(R.id.cv_purchase_validation, 13);
        viewIdMap.put(R.id.cb_purchase_validation, 14);
        viewIdMap.put(R.id.tv_purchase_validation, 15);
        viewIdMap.put(R.id.tv_trouble_logging_in, 16);
        viewIdMap.put(R.id.tv_no_username_password, 17);
        viewIdMap.put(R.id.tv_register, 18);
    }

    public LoginScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 covers slots 0 through 18 and must stay one above the highest index in viewIdMap,
        // or that view has no slot to land in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    private LoginScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the first
        // argument is slot 6, which viewIdMap assigns to R.id.btn_exit, and the last is slot 11,
        // the WebView from R.id.wv_login.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (android.webkit.WebView) bindings[11]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the view has been collected; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending bit under the same lock that invalidateAll and hasPendingBindings
        // use, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
