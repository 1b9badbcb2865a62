/*
 * Gives an included terms item its own binding type and an inflate method; it adds no state and
 * hands every view straight to BaseTermsAndPoliciesBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding type of an included layout_terms_and_policies_item (header, body and footer of the
 * terms screen): the item's views as BaseTermsAndPoliciesBinding holds them.
 */
public abstract class LayoutTermsAndPoliciesItemBinding extends BaseTermsAndPoliciesBinding {

    /**
     * Takes five views in order: button, container, info text, title text and the plain View
     * vwHelpControl. They are passed on unchanged.
     */
    public LayoutTermsAndPoliciesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatButton btnView, ConstraintLayout container, AppCompatTextView termsAndPoliciesItemInfo,
                                          AppCompatTextView termsAndPoliciesItemTitle, View vwHelpControl) {
        super(_bindingComponent, _root, _localFieldCount, btnView, container, termsAndPoliciesItemInfo, termsAndPoliciesItemTitle, vwHelpControl);
    }

    @androidx.annotation.NonNull
    public static LayoutTermsAndPoliciesItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates layout_terms_and_policies_item with the default component; root supplies layout
        // params, and attachToRoot decides whether the view is added to it.
        return (LayoutTermsAndPoliciesItemBinding) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.layout_terms_and_policies_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
