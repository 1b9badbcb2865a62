/*
 * Holds direct references to three views of a help screen: a root ConstraintLayout, a
 * FragmentContainerView and a plain toolbar view. A subclass looks these views up and passes them
 * to the constructor. The constructor runs the ViewDataBinding setup first and then stores each
 * view in a final field.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HelpFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    @NonNull
    public final android.view.View toolbar;

    public HelpFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.fragment.app.FragmentContainerView navHostFragment
            , android.view.View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

}
