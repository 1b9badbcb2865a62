/*
 * Binds a host layout whose root ConstraintLayout includes the full-screen dialog layout, and
 * keeps that included binding as contentBinding. Every lifecycle call is forwarded to the child.
 * invalidateAll marks both bindings, hasPendingBindings asks both, and executeBindings clears its
 * own flags before running the child's. setLifecycleOwner passes the owner down so the child
 * observes under the same owner.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

public class FullscreenDialogHostImpl extends IncludedBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public FullscreenDialogHostImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
  }

  private FullscreenDialogHostImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed here: the included binding, under local id 0.
    super(bindingComponent, root, 1 
        , (app.ui.databinding.FullscreenDialogBinding) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The include sits inside slot 0, the root, and its binding lands in slot 1, which the
    // constructor casts to FullscreenDialogBinding.
    sIncludes.setIncludes(0, 
            new String[] {"layout_fullscreen_dialog"},
            new int[] {1},
            new int[] {R.layout.layout_fullscreen_dialog});
    sViewIds = null;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind bit, and bit 0x1 is kept for changes reported by the included
        // binding.
        mDirtyFlags = 2L;
    }
    this.contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  private boolean onFieldChange(app.ui.databinding.FullscreenDialogBinding contentBinding,
      int fieldId) {
    switch(fieldId) {
      case 0: {
        synchronized(this) {
            // A change to field 0 of the included binding sets bit 0x1, and returning true
            // requests a rebind. Any other field id is ignored.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default:
        return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFieldChange((app.ui.databinding.FullscreenDialogBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Flags are cleared before the child binds, so a change arriving during that pass marks the
    // host dirty again instead of being lost.
    ViewDataBinding.executeBindingsOn(contentBinding);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.contentBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
}
