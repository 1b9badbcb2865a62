/*
 * Holds the views of one terms-and-policies row as final fields: title, info text, view button,
 * container and a help-control view. A subclass constructor casts them out of its mapped views and
 * passes them here. The constructor is the only code in the class.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTermsAndPoliciesBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView termsAndPoliciesItemInfo;

    @NonNull
    public final AppCompatTextView termsAndPoliciesItemTitle;

    @NonNull
    public final View vwHelpControl;

    /**
     * The two text views share a type, so only their order tells info from title.
     * TermsAndPoliciesBinding2 passes slot 2 as info and slot 1 as title to match this order.
     */
    public BaseTermsAndPoliciesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatButton btnView, ConstraintLayout container, AppCompatTextView termsAndPoliciesItemInfo,
                                          AppCompatTextView termsAndPoliciesItemTitle, View vwHelpControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnView = btnView;
        this.container = container;
        this.termsAndPoliciesItemInfo = termsAndPoliciesItemInfo;
        this.termsAndPoliciesItemTitle = termsAndPoliciesItemTitle;
        this.vwHelpControl = vwHelpControl;
    }

}
