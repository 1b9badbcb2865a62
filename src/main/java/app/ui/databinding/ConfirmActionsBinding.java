/*
 * Holds two buttons, one to clear a selection and one to confirm, as final fields set once in the
 * constructor; a subclass finds the views and passes them in, and the base binding receives the
 * root.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmActionsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton clearSelectionButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton confirmButton;

    /**
     * Both buttons are stored exactly as passed, with no null check, so a subclass must supply
     * real views to honor the NonNull fields.
     */
    public ConfirmActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatButton clearSelectionButton
            , androidx.appcompat.widget.AppCompatButton confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearSelectionButton = clearSelectionButton;
        this.confirmButton = confirmButton;
    }
}
