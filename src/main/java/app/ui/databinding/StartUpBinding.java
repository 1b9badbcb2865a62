/*
 * Holds the views of the start-up activity layout: a fragment container, a full-screen error view
 * and a status view inside a constraint root. The constructor only stores the views a subclass
 * passes, and inflate creates the binding for that layout without a parent.
 */
package app.ui.databinding;

import android.view.View;

public abstract class StartUpBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    @androidx.annotation.NonNull
    public final com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView errorView;
    @androidx.annotation.NonNull
    public final android.view.View statusView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Arguments run root, error view, fragment container, then status view, which is not the order
     * in which the fields are declared or assigned.
     */
    public StartUpBinding(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView errorView
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        , android.view.View statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.errorView = errorView;
        this.statusView = statusView;
        this.rootLayout = rootLayout;
    }

    @androidx.annotation.NonNull
    public static StartUpBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return (StartUpBinding) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.activity_start_up, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
