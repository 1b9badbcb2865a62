/*
 * Holds a FragmentContainerView and the ConstraintLayout around it as final fields that a subclass
 * fills through the constructor; the base binding receives the root and the observed-field count.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.fragment.app.FragmentContainerView fragmentContainer
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // The views arrive already located; this constructor only stores them, with no null
        // checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }
}
