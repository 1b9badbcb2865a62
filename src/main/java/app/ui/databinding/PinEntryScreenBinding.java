/*
 * Concrete binding for the PIN entry layout, with no binding variables. The public constructor
 * gathers nine views, the root plus eight id-mapped ones, into an array through viewIdMap. The
 * private constructor casts each slot to the type PinEntryDialogBinding expects, passes them in
 * that class's parameter order and keeps the root in its own rootLayout field. The dirty flag only
 * tracks the one initial pass, which clears it and sets nothing on the views.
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
import com.pelvatix.streamtv.mobile.uicomponents.pinentryview.PinEntryTextView;

public class PinEntryScreenBinding extends PinEntryDialogBinding {

    /**
     * Gives each id one slot from 1 to 8; slot 0 is the root layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.progress_bar, 1);
        viewIdMap.put(R.id.layout_toolbar, 2);
        viewIdMap.put(R.id.btn_back, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.btn_exit, 5);
        viewIdMap.put(R.id.pin_entry_screen_info, 6);
        viewIdMap.put(R.id.pin_entry_view, 7);
        viewIdMap.put(R.id.btn_forget_pin, 8);
    }

    public PinEntryScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private PinEntryScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.btn_back maps to 3, so bindings[3] becomes btnBack, while the second argument,
        // btnExit, is slot 5 from R.id.btn_exit.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (PinEntryTextView) bindings[7]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the initial pass as pending and schedules it; until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
