package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for one device row (default layout); the same views as the sw600dp one, so it binds as DeviceItemBindingImpl2 does.
 */
public class DeviceItemBindingImpl extends DeviceItemBindingImpl2 {
    /**
     * Forwards both arguments unchanged. The component may be null; the root must not be.
     */
    public DeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
