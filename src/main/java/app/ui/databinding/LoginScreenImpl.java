/*
 * Binds the login screen layout to LoginBaseBinding by mapping sixteen ids into slots 1 to 16 and
 * keeping slot 0 as the root ConstraintLayout. The layout declares no variables or observed
 * fields, so the binding work is only bookkeeping. invalidateAll marks one full-rebind bit,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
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

public class LoginScreenImpl extends LoginBaseBinding  {
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    // The slot numbers here are the indexes the constructor casts from, so changing one means
    // changing the matching cast.
    sViewIds.put(R.id.progress_bar, 1);
    sViewIds.put(R.id.full_screen_progress_bar, 2);
    sViewIds.put(R.id.layout_toolbar, 3);
    sViewIds.put(R.id.btn_navigation_back, 4);
    sViewIds.put(R.id.tvTitle, 5);
    sViewIds.put(R.id.btn_exit, 6);
    sViewIds.put(R.id.tv_heading, 7);
    sViewIds.put(R.id.iv_vz_logo, 8);
    sViewIds.put(R.id.tv_sub_heading, 9);
    sViewIds.put(R.id.wv_login, 10);
    sViewIds.put(R.id.purchase_validation_footer, 11);
    sViewIds.put(R.id.cb_purchase_validation, 12);
    sViewIds.put(R.id.tv_purchase_validation, 13);
    sViewIds.put(R.id.tv_trouble_logging_in, 14);
    sViewIds.put(R.id.tv_no_username_password, 15);
    sViewIds.put(R.id.tv_register, 16);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public LoginScreenImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is one more than the highest slot, 16, to leave room for slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewIds));
  }
  private LoginScreenImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These casts must follow the base constructor's parameter order. For example, slot 8
    // (iv_vz_logo) becomes ivBrandLogo and slot 5 (tvTitle) becomes tvTitle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.webkit.WebView) bindings[10]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // No variables exist, so the id and value are ignored and true is returned for any id.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change is ever reported.
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
