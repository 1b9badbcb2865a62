package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the default swap-device list; the same views as the sw600dp one, so it binds as DeviceSwapBinding does.
 */
public class DeviceListBindingImpl extends DeviceSwapBinding {
    /**
     * Forwards both arguments unchanged. The component may be null; the root must not be.
     */
    public DeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
