package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Base of the main navigation layout (layout_main): the slot the menu's fragments are shown in and
 * the bottom navigation under it.
 */
public abstract class MainNavigationBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final BottomNavigationView navView;

    /**
     * Both views are passed in by the subclass that maps the slots; no child bindings are
     * registered here.
     */
    public MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView navHostFragment
            , BottomNavigationView navView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
        this.navView = navView;
    }
}
