package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the tablet (sw600dp) layout_terms_and_policies_item: the present
 * item binding, TermsAndPoliciesBinding2 (title, info, view button, divider), under the mapper's name.
 */
public class TermsAndPoliciesItemBinding2 extends TermsAndPoliciesBinding2 {
  /**
   * Uses the same class as the default item, so the tablet layout is bound exactly as the default
   * one.
   */
  public TermsAndPoliciesItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
