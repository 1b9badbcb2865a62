/*
 * Binds the three views of one help row into the fields of LayoutHelpItemBinding and keeps a
 * single dirty bit. The public constructor maps the inflated tree into four slots, and the private
 * one hands those slots to the base and schedules a first pass. That pass only clears the bit,
 * since nothing is bound to a value.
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
 * Binding for layout_help_item (one row of the help screen: title, info line, button); no
 * variables, so executeBindings only clears the single flag 0x1.
 */
public class HelpItemBinding extends LayoutHelpItemBinding  {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; the root takes slot 0 and
   * is not listed.
   */
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.help_item_title, 1);
    sViewIds.put(R.id.help_item_info, 2);
    sViewIds.put(R.id.help_item_button, 3);
  }
  public long mDirtyFlags = -1L;

  public HelpItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }
  private HelpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes button, info, title and root in that order, so the slots go in as 3, 2, 1, 0;
    // zero local fields because nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    root.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Nothing is stored; the result is true whatever id is passed.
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
