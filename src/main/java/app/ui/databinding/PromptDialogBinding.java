/*
 * Binds a prompt dialog's confirm and cancel buttons to Boolean variables and a
 * BottomSheetListener. setShowCancel, setViewModel and the loading branch of setVariable each
 * store a value, set a bit in mDirtyFlags, notify observers and schedule a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the views those bits cover.
 * Clicks reach onItemClick through two IndexedClickListener instances and are forwarded to the
 * current viewModel. The bits are 0x1 showCancel, 0x2 loading, 0x8 viewModel and 0x10 full rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fullscreendialog.BottomSheetListener;
import app.ui.listeners.IndexedClickListener;

import com.pelvatix.streamtv.mobile.R;

public class PromptDialogBinding extends FullscreenDialogBinding implements IndexedClickListener.ClickHandler {

    /**
     * Slots 0 to 2, the root layout and the two buttons, have no id entry here; the ids fill slots
     * 3 to 9, and the array size 10 covers all of them.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Both listeners are built in the constructor before invalidateAll, so the first full pass has
     * listeners to attach.
     */
    @Nullable
    public final android.view.View.OnClickListener mClickListener2;
    @Nullable
    public final android.view.View.OnClickListener mClickListener1;
    public long mDirtyFlags = -1L;

    // The values this binding keeps for its variables (the base's m* fields stay unset here).
    @Nullable
    public Boolean loading;
    @Nullable
    public Boolean showCancel;
    @Nullable
    public Boolean showConfirm;
    @Nullable
    public BottomSheetListener viewModel;

    static {
        viewIdMap.put(R.id.guidelineTop, 3);
        viewIdMap.put(R.id.guidelineLeft, 4);
        viewIdMap.put(R.id.guidelineRight, 5);
        viewIdMap.put(R.id.iv_logo, 6);
        viewIdMap.put(R.id.pb_timer, 7);
        viewIdMap.put(R.id.tv_title, 8);
        viewIdMap.put(R.id.tv_description, 9);
    }

    public PromptDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private PromptDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two arguments are slots 2 and 1, the buttons, and slot 0 is passed as the root
        // layout.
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
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new IndexedClickListener(this, 2);
        mClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both visibility masks and the listener check include 0x10, so a full pass updates
            // every bound view.
            mDirtyFlags = 0x10L;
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
        // The numeric ids match those passed to notifyPropertyChanged: 2 is viewModel, 3 loading,
        // 4 showCancel and 5 showConfirm. Any other id returns false.
        if (4 == variableId) {
            // showCancel
            setShowCancel((Boolean) variable);
        } else if (3 == variableId) {
            // loading
            this.loading = (Boolean) variable;
            synchronized (this) {
                // Bit 0x2 is part of mask 0x12, which drives confirmButton's visibility on the
                // next pass.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else if (5 == variableId) {
            // showConfirm
            setShowConfirm((Boolean) variable);
        } else if (2 == variableId) {
            // viewModel
            setViewModel((BottomSheetListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowCancel(@Nullable Boolean ShowCancel) {
        this.showCancel = ShowCancel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setShowConfirm(@Nullable Boolean ShowConfirm) {
        this.showConfirm = ShowConfirm;
    }

    @Override
    public void setViewModel(@Nullable BottomSheetListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // No block in executeBindings tests 0x8; onItemClick reads the field when a click
            // happens, so a new viewModel takes effect on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setter that runs during the
            // pass marks bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showCancelViewModel = showCancel;
        java.lang.Boolean loadingViewModel = loading;
        int showCancelViewModelViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset showCancel hides the cancel
            // button.
            boolean showCancelViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showCancelViewModel);
            if ((dirtyFlags & 0x11L) != 0) {
                if (showCancelViewModelBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // After setShowCancel(true) alone the flags are 0x1. Since 0x1 & 0x11 is nonzero, the
            // value becomes VISIBLE; since 0x1 & 0x12 and 0x1 & 0x10 are zero, confirmButton and
            // the listeners are left as they were.
            showCancelViewModelViewVISIBLEViewGONE = ((showCancelViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            boolean loadingViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loadingViewModel);
            if ((dirtyFlags & 0x12L) != 0) {
                if (loadingViewModelBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            viewModelLoadingViewVISIBLEViewGONE = ((loadingViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full pass because they never change after
            // construction.
            this.confirmButton.setOnClickListener(mClickListener2);
            this.cancelButton.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.confirmButton.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.cancelButton.setVisibility(showCancelViewModelViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reading the field once into a local keeps the null check and the call on the same
        // object, even if setViewModel runs meanwhile.
        BottomSheetListener viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no viewModel, or with a sourceId other than 1 or 2, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case 1: {
                    viewModel.onDismissAction();
                    break;
                }
                case 2: {
                    viewModel.onPrimaryAction();
                    break;
                }
            }
        }
    }
}
