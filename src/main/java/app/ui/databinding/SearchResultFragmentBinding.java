/*
 * Exposes the search results screen as final fields: header, footer, result list and two included
 * bindings. The static inflate builds the fragment_result_search layout and returns a concrete
 * subclass through inflateInternal. Both included bindings are registered as contained, so their
 * rebind requests go through this binding.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

public abstract class SearchResultFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;

    @NonNull
    public final BaseTitleSubtitleBinding noSearchResult;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final View footerView;

    @NonNull
    public final CustomTabBaseBinding searchBinding;

    public SearchResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          BaseTitleSubtitleBinding noSearchResult, CustomTabBaseBinding searchBinding,
                                          View headerView, View footerView, RecyclerView resultsList) {
        super(_bindingComponent, _root, _localFieldCount);

        this.headerView = headerView;
        this.resultsList = resultsList;
        this.footerView = footerView;

        this.noSearchResult = noSearchResult;
        // Each include is registered on its own, and both calls are needed so each child is tied
        // to this parent.
        setContainedBinding(this.noSearchResult);

        this.searchBinding = searchBinding;
        setContainedBinding(this.searchBinding);
    }

    @NonNull
    public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the inflater take layout params from it, and attachToRoot
        // decides whether the view is added to it. The default component supplies any binding
        // adapters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_result_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
