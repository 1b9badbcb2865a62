/*
 * Groups the views of a list screen with an error state: a FullScreenErrorView, an included header
 * binding, two dividers, a RecyclerView, a title, a ProgressBar and a total-results text. A
 * subclass locates the views and passes them to the constructor, which stores each in a final
 * field. The header is a nested binding registered with setContainedBinding, so it is linked to
 * this binding rather than standing alone.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView errorView;
    @NonNull
    public final BaseTitleSubtitleBinding headerBinding;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final android.widget.ProgressBar pbPaginated;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTotalResults;

    public ErrorListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView errorView
            , BaseTitleSubtitleBinding headerBinding
            , android.view.View topDivider
            , android.view.View bottomDivider
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView titleText
            , android.widget.ProgressBar pbPaginated
            , androidx.appcompat.widget.AppCompatTextView tvTotalResults
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.headerBinding = headerBinding;
        // The call passes this.headerBinding, so the assignment above must come first, or a null
        // child would be registered.
        setContainedBinding(this.headerBinding);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.pbPaginated = pbPaginated;
        this.tvTotalResults = tvTotalResults;
    }
}
