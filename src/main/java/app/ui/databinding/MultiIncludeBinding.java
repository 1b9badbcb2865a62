/*
 * Groups three included terms-and-policies bindings as header, body and footer under one parent
 * binding, with no views of its own beyond the root.
 */
package app.ui.databinding;

import android.view.View;

public abstract class MultiIncludeBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final BaseTermsAndPoliciesBinding bodyBinding;
    @androidx.annotation.NonNull
    public final BaseTermsAndPoliciesBinding headerBinding;
    @androidx.annotation.NonNull
    public final BaseTermsAndPoliciesBinding footerBinding;

    public MultiIncludeBinding(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , BaseTermsAndPoliciesBinding headerBinding
        , BaseTermsAndPoliciesBinding bodyBinding
        , BaseTermsAndPoliciesBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        // Makes this binding the container of each child, so a child's rebind requests are routed
        // through this parent.
        setContainedBinding(this.headerBinding);
        this.bodyBinding = bodyBinding;
        setContainedBinding(this.bodyBinding);
        this.footerBinding = footerBinding;
        setContainedBinding(this.footerBinding);
    }

}
