package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout-sw600dp/layout_parental_control_custom_rating_footer: SelectionActionsBindingImpl under the mapper's name.
 */
public class CustomRatingFooterBinding2 extends SelectionActionsBindingImpl {
  /**
   * Forwards both arguments. The sw600dp layout is bound by the same parent code as the default
   * one.
   */
  public CustomRatingFooterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
