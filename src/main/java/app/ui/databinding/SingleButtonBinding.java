package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a layout that holds one button (the settings list's sign-out row).
 */
public abstract class SingleButtonBinding extends ViewDataBinding {

    /**
     * Set once from the subclass's bindings array. The base holds no other view.
     */
    @NonNull
    public final AppCompatButton btnSignOut;

    public SingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton btnSignOut
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignOut = btnSignOut;
    }
}
