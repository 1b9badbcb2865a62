package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the settings list's profile header
 * (layout_settings_header_item): the profile card, so it binds as ProfileCardBinding does.
 */
public class SettingsHeaderItemBinding extends ProfileCardBinding {

    /**
     * Adds nothing to ProfileCardBinding. The header's views are found and bound as they are
     * there.
     */
    public SettingsHeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
