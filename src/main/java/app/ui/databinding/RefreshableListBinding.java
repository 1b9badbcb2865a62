/*
 * Holds final references to a list screen's error view, RecyclerView and SwipeRefreshLayout. A
 * subclass supplies these views, and the constructor stores each one once, after the
 * ViewDataBinding setup.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

public abstract class RefreshableListBinding extends ViewDataBinding {
    @NonNull
    public final FullScreenErrorView errorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

    public RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FullScreenErrorView errorView
            , RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        // The swipeRefreshLayout argument is stored in the field named swipeContainer, which is
        // the name callers must use.
        this.swipeContainer = swipeRefreshLayout;
    }
}
