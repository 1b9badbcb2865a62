/*
 * Binds the outage screen layout to OutageBaseBinding by mapping four ids into slots 1 to 4 and
 * keeping slot 0 as the root ConstraintLayout. There are no variables or observed fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one full-rebind
 * bit.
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

public class OutageScreenImpl extends OutageBaseBinding  {
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_title, 1);
    sViewIds.put(R.id.iv_vz_logo, 2);
    sViewIds.put(R.id.iv_outage, 3);
    sViewIds.put(R.id.btn_continue, 4);
  }
  /**
   * Starts at -1 with every bit set, until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public OutageScreenImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: 0 for the root plus the four ids in sViewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }
  private OutageScreenImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (iv_outage) goes to ivOutage and slot 2 (iv_vz_logo) to ivBrandLogo. Both are
    // AppCompatImageView, so a swap here would still compile.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the only bit this binding uses.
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
}
