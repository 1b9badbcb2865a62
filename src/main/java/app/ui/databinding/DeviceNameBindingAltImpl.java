package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.databinding.ActivityRegisterDeviceBinding;

/**
 * Binding for the sw600dp register-device layout: toolbar, transfer text, device name field and confirm
 * button. It holds no variables.
 */
public class DeviceNameBindingAltImpl extends ActivityRegisterDeviceBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 4; slot 0 is the root, so the count passed to mapBindings is 5.
        viewIds.put(R.id.layout_toolbar, 1);
        viewIds.put(R.id.tv_device_transfer_text, 2);
        viewIds.put(R.id.device_name_edit_text, 3);
        viewIds.put(R.id.btn_confirm, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1;

    public DeviceNameBindingAltImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private DeviceNameBindingAltImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass parameter order: button, field, toolbar, text.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
