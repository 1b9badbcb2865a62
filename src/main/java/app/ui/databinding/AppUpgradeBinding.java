/*
 * Holds the views of the app upgrade screen so calling code can set them directly, since the
 * layout binds no values. The constructor maps the inflated tree into four slots, stores the logo,
 * title and button, tags the root with this binding and marks it dirty. The data binding library
 * later calls executeBindings, which only clears the flag. mDirtyFlags is the only state, and
 * invalidateAll, hasPendingBindings and executeBindings read and write it under the instance lock.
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

/**
 * Binding for layout_app_upgrade (the upgrade notice: logo, title and the update button); no
 * variables, so executeBindings only clears the single flag 0x1.
 */
public class AppUpgradeBinding extends ViewDataBinding  {
  /**
   * No layouts are included, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_logo, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.btn_upgrade, 3);
  }
  /**
   * All bits are set, so the binding counts as pending from creation; the constructor's
   * invalidateAll then narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnUpgrade;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLogo;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  public AppUpgradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, then the logo, the title and the update button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AppUpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnUpgrade = (androidx.appcompat.widget.AppCompatButton) bindings[3];
    this.ivLogo = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to place the root in slot 0.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static AppUpgradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, without attaching and with the default binding component; the
    // caller adds the root view where it belongs.
    return (AppUpgradeBinding) inflateInternal(inflater, R.layout.layout_app_upgrade, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules executeBindings for a later pass instead of running it now.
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
    // Returns true for any id although nothing is stored, so the caller is told the variable was
    // accepted.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind; clearing the flag makes hasPendingBindings false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
