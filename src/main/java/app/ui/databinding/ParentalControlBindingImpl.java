package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout-sw600dp/fragment_parental_control: the same
 * views as the default layout, bound by ParentalControlFragmentBinding.
 */
public class ParentalControlBindingImpl extends ParentalControlFragmentBinding {
  /**
   * Passes both arguments straight to ParentalControlFragmentBinding. This class adds no views,
   * flags or variables of its own.
   */
  public ParentalControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
