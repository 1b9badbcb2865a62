/*
 * Binds the title and sub-title of one row plus its root, and keeps a single dirty bit. Unlike
 * HelpItemBinding, it extends ViewDataBinding directly and owns its view fields. The public
 * constructor maps three slots, and the private one casts them into the fields and schedules a
 * pass that only clears the bit.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

/**
 * Binding for layout_about_item (one key/value row of the about list: title and sub-title); no
 * variables, so executeBindings only clears the single flag 0x1.
 */
public class HelpItemBindingImpl extends ViewDataBinding  {
  /**
   * Title takes slot 1 and sub-title slot 2; the root holds slot 0.
   */
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.help_item_title, 1);
    sViewIds.put(R.id.help_item_sub_title, 2);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpItemSubTitle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpItemTitle;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HelpItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
  }
  private HelpItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.helpItemSubTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.helpItemTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried for mapping; setRootTag then stores this binding on the root
    // so DataBindingUtil.getBinding can find it.
    root.setTag(null);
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
    // Runs on the rebind scheduled by invalidateAll or from executePendingBindings; with no
    // variables it only resets the flags to 0.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
