package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.uicomponents.customtab.CustomTabView;

/**
 * Base of the search results' tab row (layout_search_tab_and_results): the tabs and the line that
 * tells how many results there are.
 */
public abstract class CustomTabBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomTabView customTabLayout;
    @NonNull
    public final AppCompatTextView tvResults;

    /**
     * Stores the tab view and the results line as passed. A subclass supplies them from its
     * inflated layout, and the field count goes up to ViewDataBinding.
     */
    public CustomTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTabView customTabLayout
            , AppCompatTextView tvResults
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTabLayout = customTabLayout;
        this.tvResults = tvResults;
    }
}
