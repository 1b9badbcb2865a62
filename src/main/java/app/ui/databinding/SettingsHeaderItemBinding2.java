package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The tablet (sw600dp) layout_settings_header_item: the same views as the phone header.
 */
public class SettingsHeaderItemBinding2 extends SettingsHeaderItemBinding {

    /**
     * Extends the phone header's class, so both layouts go through ProfileCardBinding.
     */
    public SettingsHeaderItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
