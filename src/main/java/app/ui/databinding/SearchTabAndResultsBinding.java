package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper makes for layout_search_tab_and_results: the tab row that
 * [CustomTabBinding] binds.
 */
public class SearchTabAndResultsBinding extends CustomTabBinding {

    /**
     * Adds nothing to CustomTabBinding. The root is bound exactly as it is there.
     */
    public SearchTabAndResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
