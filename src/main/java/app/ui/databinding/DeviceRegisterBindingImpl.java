/*
 * Finds the views of a device panel (an image, name and info texts, a two-button row and a spacing
 * line) and passes them to DeviceErrorBinding. The public constructor maps the view tree into an
 * eight-slot array and the private one casts each slot. A single dirty flag then records whether a
 * rebind is pending; invalidateAll sets it and executeBindings clears it.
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

public class DeviceRegisterBindingImpl extends DeviceErrorBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot numbers for mapBindings; 0 stays free for the root, so dual_buttons, cast to
        // ConstraintLayout below, goes to slot 4.
        viewIds.put(R.id.iv_error, 1);
        viewIds.put(R.id.tv_device_name, 2);
        viewIds.put(R.id.tv_device_info, 3);
        viewIds.put(R.id.dual_buttons, 4);
        viewIds.put(R.id.btn_register, 5);
        viewIds.put(R.id.btn_swap, 6);
        viewIds.put(R.id.vw_line_spacing, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public DeviceRegisterBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots: the root plus the seven ids in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private DeviceRegisterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order: the register button (5) and
        // swap button (6) come first, and the image (1) sits fourth.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[7]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it; setRootTag then ties this binding to the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
