/*
 * Binds the optional upgrade screen's LinearLayout root, pager and two buttons, and keeps one
 * dirty bit; it extends ViewDataBinding directly and owns its view fields. Construction maps four
 * slots, casts them into the fields and schedules a first pass that only clears the bit. inflate
 * returns an instance whose view has no parent.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding for activity_optional_upgrade (the optional upgrade pages and their two buttons); no
 * variables, so executeBindings only clears the single flag 0x1.
 */
public class OptionalUpgradeBindingImpl extends ViewDataBinding  {
  /**
   * Null means there are no included layouts for mapBindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_optional_upgrade, 1);
    sViewsWithIds.put(R.id.btn_upgrade, 2);
    sViewsWithIds.put(R.id.btn_not_now, 3);
  }
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnNotNow;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnUpgrade;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final androidx.viewpager.widget.ViewPager vpOptionalUpgrade;

  public OptionalUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, then the pager, the update button and the not-now button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OptionalUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slots 3, 2, 1 and 0 are cast to the not-now button, upgrade button, pager and root; a slot
    // holding another view type throws ClassCastException here.
    this.btnNotNow = (androidx.appcompat.widget.AppCompatButton) bindings[3];
    this.btnUpgrade = (androidx.appcompat.widget.AppCompatButton) bindings[2];
    this.vpOptionalUpgrade = (androidx.viewpager.widget.ViewPager) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static OptionalUpgradeBindingImpl inflate(@NonNull android.view.LayoutInflater inflater) {
    // With no parent and attachToRoot false, the view is neither attached nor given layout params
    // from a parent.
    return (OptionalUpgradeBindingImpl) inflateInternal(inflater, R.layout.activity_optional_upgrade, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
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
    // Nothing is stored; the result is true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no variables, the pass only resets the flags to 0, which ends hasPendingBindings
    // reporting true.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
