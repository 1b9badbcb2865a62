package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the sw600dp register-device layout; the same views as the default one, so it binds as DeviceNameBindingImpl does.
 */
public class DeviceNameBindingAltImpl extends DeviceNameBindingImpl {
    /**
     * Forwards both arguments unchanged. The component may be null; the root must not be.
     */
    public DeviceNameBindingAltImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
