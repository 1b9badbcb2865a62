package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base of the main screen's drawer layout (the tablet activity_main): the drawer, the included
 * main navigation layout and the toolbar.
 */
public abstract class NavDrawerBaseBinding extends ViewDataBinding {
    @Nullable
    public final DrawerLayout drawerLayout;
    @NonNull
    public final MainNavigationBinding mainContentBinding;
    @NonNull
    public final View layoutToolbar;

    public NavDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DrawerLayout drawerLayout
            , MainNavigationBinding mainContentBinding
            , View layoutToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.mainContentBinding = mainContentBinding;
        // Registering the included layout lets it follow this binding's lifecycle owner and
        // pending-binding checks.
        setContainedBinding(this.mainContentBinding);
        this.layoutToolbar = layoutToolbar;
    }
}
