package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The tablet (sw600dp) layout_settings_sign_out_item under the mapper's name: the same button as
 * the phone row, bound as SignOutSectionBinding does.
 */
public class SignOutItemBinding2 extends SignOutSectionBinding {

    /**
     * Extends SignOutSectionBinding, not SignOutBinding as the phone row does. It adds nothing of
     * its own.
     */
    public SignOutItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
