package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the settings list's sign-out row
 * (layout_settings_sign_out_item); the same button as SignOutBinding, so it binds as that does.
 */
public class SignOutItemBinding extends SignOutBinding {

    /**
     * Adds nothing to SignOutBinding. The row's button is bound as it is there.
     */
    public SignOutItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
