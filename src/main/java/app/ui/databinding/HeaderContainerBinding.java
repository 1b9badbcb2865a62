/*
 * Wraps an included FullscreenDialogBinding as headerBinding. The constructor calls
 * setContainedBinding so that this binding becomes the header binding's container.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderContainerBinding extends ViewDataBinding  {

    @NonNull
    public final FullscreenDialogBinding headerBinding;

    public HeaderContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FullscreenDialogBinding headerBinding
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
    }
}
