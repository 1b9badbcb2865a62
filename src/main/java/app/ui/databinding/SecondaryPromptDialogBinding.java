/*
 * Binds a prompt dialog's confirm and cancel buttons to showConfirm and showCancel and routes
 * their clicks to a BottomSheetListener. It passes null for the base class's root-layout argument
 * and keeps the root in its own rootLayout2 field. setShowCancel, setShowConfirm and setViewModel
 * each store a value, set a bit, notify observers and schedule a rebind. executeBindings takes and
 * clears the bits under the lock and updates the views those bits cover. The bits are 0x1
 * showCancel, 0x4 showConfirm, 0x8 viewModel and 0x10 full rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fullscreendialog.BottomSheetListener;
import app.ui.listeners.IndexedClickListener;

import com.pelvatix.streamtv.mobile.R;

public class SecondaryPromptDialogBinding extends FullscreenDialogBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0, the root layout, because the base constructor receives null in its place.
     */
    @NonNull
    public final ConstraintLayout rootLayout2;
    /**
     * Both listeners are created before invalidateAll in the constructor, so the first full pass
     * has listeners to attach.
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
        // Slots 0 to 2, the root and the two buttons, have no id entry; the ids fill slots 3 to 9,
        // and the array size 10 covers all of them.
        viewIdMap.put(R.id.guidelineTop, 3);
        viewIdMap.put(R.id.guidelineLeft, 4);
        viewIdMap.put(R.id.guidelineRight, 5);
        viewIdMap.put(R.id.iv_logo, 6);
        viewIdMap.put(R.id.pb_timer, 7);
        viewIdMap.put(R.id.tv_title, 8);
        viewIdMap.put(R.id.tv_description, 9);
    }

    public SecondaryPromptDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private SecondaryPromptDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are the two buttons, and the seventh argument, where the root layout would
        // go, is null.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , null
                , (android.widget.ProgressBar) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        // Each collected view and the root have their tags cleared; setRootTag then records this
        // binding on the root view.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new IndexedClickListener(this, 2);
        mClickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both visibility masks and in the listener check, so the first pass sets
            // everything.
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
        // The variable ids match those passed to notifyPropertyChanged: 2 is viewModel, 3 loading,
        // 4 showCancel and 5 showConfirm. Unknown ids return false.
        if (4 == variableId) {
            // showCancel
            setShowCancel((Boolean) variable);
        } else if (3 == variableId) {
            // loading
            this.loading = (Boolean) variable;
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
        synchronized (this) {
            // Bit 0x4 is the one tested by the confirm visibility mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BottomSheetListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // executeBindings never tests 0x8; onItemClick reads viewModel when a click happens.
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
            // Copying and clearing the bits under the lock lets a setter that runs during the pass
            // mark bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showCancelViewModel = showCancel;
        java.lang.Boolean showConfirmViewModel = showConfirm;
        int showCancelViewModelViewVISIBLEViewGONE = 0;
        int showConfirmViewModelViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox maps null to false, so an unset showCancel hides the cancel button.
            boolean showCancelViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showCancelViewModel);
            if ((dirtyFlags & 0x11L) != 0) {
                if (showCancelViewModelBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            showCancelViewModelViewVISIBLEViewGONE = ((showCancelViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            boolean showConfirmViewModelBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showConfirmViewModel);
            if ((dirtyFlags & 0x14L) != 0) {
                if (showConfirmViewModelBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // After setShowConfirm(false) alone the flags are 0x4. Since 0x4 & 0x14 is nonzero,
            // confirmButton becomes GONE; since 0x4 & 0x11 and 0x4 & 0x10 are zero, cancelButton
            // and the listeners keep their state.
            showConfirmViewModelViewVISIBLEViewGONE = ((showConfirmViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full pass because the listeners are fixed at construction.
            this.confirmButton.setOnClickListener(mClickListener2);
            this.cancelButton.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.confirmButton.setVisibility(showConfirmViewModelViewVISIBLEViewGONE);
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
        // A single read into a local keeps the null check and the call on one object, even if
        // setViewModel runs concurrently.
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
