package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for fragment_page_with_submenu: the row of sub-menu tabs over the container of the selected
 * tab's page.
 */
public abstract class SubmenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tlSubmenus;
    @NonNull
    public final FrameLayout flContainer;

    public SubmenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TabLayout tlSubmenus, FrameLayout flContainer) {
        // Subclasses pass in the tab row and container they found in their layout. The base only
        // stores them with the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.tlSubmenus = tlSubmenus;
        this.flContainer = flContainer;
    }
}
