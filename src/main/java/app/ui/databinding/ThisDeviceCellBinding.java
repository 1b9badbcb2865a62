package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_this_device_cell: the unregistered "this device" cell. Its views (icon, name, info, the
 * register and swap buttons, spacer line) are the ones DeviceRegisterBindingImpl binds.
 */
public class ThisDeviceCellBinding extends DeviceRegisterBindingImpl {

    /**
     * Adds nothing to DeviceRegisterBindingImpl. The cell is bound as that class binds it.
     */
    public ThisDeviceCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
