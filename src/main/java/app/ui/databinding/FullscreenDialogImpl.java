/*
 * Binds the full-screen dialog layout, where two flags decide whether cancelButton and
 * confirmButton are shown and taps on those buttons are routed to the view model. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings snapshots and clears
 * the bits, then updates only the views whose bit, or the full-rebind bit 0x10, is set. Click
 * listeners are installed only on a full rebind, and their source ids lead onItemClick to the
 * current view model.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.IndexedClickListener;
import app.fullscreendialog.BottomSheetListener;
import com.pelvatix.streamtv.mobile.R;

public class FullscreenDialogImpl extends FullscreenDialogBinding implements IndexedClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.guidelineTop, 3);
    sViewIds.put(R.id.guidelineLeft, 4);
    sViewIds.put(R.id.guidelineRight, 5);
    sViewIds.put(R.id.iv_logo, 6);
    sViewIds.put(R.id.pb_timer, 7);
    sViewIds.put(R.id.tv_title, 8);
    sViewIds.put(R.id.tv_description, 9);
  }
  public long mDirtyFlags = -1L;
  @Nullable
  public final android.view.View.OnClickListener confirmClickListener;
  @Nullable
  public final android.view.View.OnClickListener cancelClickListener;

  public FullscreenDialogImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are ten slots: 0 to 2 are the root and the two buttons, which are not listed in
    // sViewIds, and 3 to 9 come from the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
  }
  private FullscreenDialogImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    // The tags on the three views outside sViewIds are cleared once they are mapped.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.confirmClickListener = new IndexedClickListener(this, 2);
    this.cancelClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 16 is bit 0x10, the full-rebind bit, which every mask tested in executeBindings
        // includes.
        mDirtyFlags = 16L;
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
    // variable ids of the generated BR class
    if (4 == variableId) {
      setShowCancel((Boolean) variable);
    }
    else if (3 == variableId) {
      mLoading = (Boolean) variable;
    }
    else if (5 == variableId) {
      setShowConfirm((Boolean) variable);
    }
    else if (2 == variableId) {
      setViewModel((BottomSheetListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View view) {
    switch(sourceId) {
      case 2: {
        boolean viewModelNotNull = false;
        // The view model is read at tap time, so with a null one the tap does nothing, and a
        // replaced one is used at once.
        BottomSheetListener viewModel = mViewModel;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

          viewModel.onPrimaryAction();
        }
        break;
      }
      case 1: {
        boolean viewModelNotNull = false;
        BottomSheetListener viewModel = mViewModel;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

          viewModel.onDismissAction();
        }
        break;
      }
    }
  }
  @Override
  public void setViewModel(@Nullable BottomSheetListener ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in no mask tested by executeBindings, so setting the view model changes no view
      // and only matters when a button is tapped.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setShowCancel(@Nullable Boolean ShowCancel) {
    this.mShowCancel = ShowCancel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setShowConfirm(@Nullable Boolean ShowConfirm) {
    this.mShowConfirm = ShowConfirm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a setter running during binding leaves
      // its bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showCancelValue = false;
    boolean showConfirmValue = false;
    // showCancel
    java.lang.Boolean showCancel = mShowCancel;
    int cancelVisibility = 0;
    // showConfirm
    java.lang.Boolean showConfirm = mShowConfirm;
    int confirmVisibility = 0;

    if ((dirtyFlags & 0x11L) != 0) {
      // safeUnbox maps null to false, so an unset flag hides the button.
      showCancelValue = androidx.databinding.ViewDataBinding.safeUnbox(showCancel);
      if((dirtyFlags & 0x11L) != 0) {
        if(showCancelValue) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


      // For example, setShowCancel(true) leaves bits 0x1. Since 0x1 & 0x11 is non-zero, the flag
      // unboxes to true and cancelVisibility becomes VISIBLE. Since 0x1 & 0x14 is zero,
      // confirmButton is left alone.
      cancelVisibility = (showCancelValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x14L) != 0) {
      showConfirmValue = androidx.databinding.ViewDataBinding.safeUnbox(showConfirm);
      if((dirtyFlags & 0x14L) != 0) {
        if(showConfirmValue) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


      confirmVisibility = (showConfirmValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The listener objects are final, so setting them once on a full rebind is enough.
      this.confirmButton.setOnClickListener(this.confirmClickListener);
      this.cancelButton.setOnClickListener(this.cancelClickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      this.confirmButton.setVisibility(confirmVisibility);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      this.cancelButton.setVisibility(cancelVisibility);
    }
  }
}
