package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the default manage-devices layout (the register tab); the same views and included child bindings as the sw600dp one, so it binds as ManageDevicesBinding2 does.
 */
public class ManageDevicesBindingImpl extends ManageDevicesBinding2 {
    /**
     * Adds nothing; the slot map and child bindings come from ManageDevicesBinding2, so both
     * layouts must keep identical ids.
     */
    public ManageDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
