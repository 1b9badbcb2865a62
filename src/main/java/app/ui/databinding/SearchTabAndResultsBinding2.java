package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The tablet (sw600dp) layout_search_tab_and_results: the same tab row as the phone one.
 */
public class SearchTabAndResultsBinding2 extends CustomTabBinding {

    /**
     * Adds nothing to CustomTabBinding, so the tablet tab row binds as the phone one does.
     */
    public SearchTabAndResultsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
