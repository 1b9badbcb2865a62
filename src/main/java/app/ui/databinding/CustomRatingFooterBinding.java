package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout_parental_control_custom_rating_footer: SelectionActionsBindingImpl under the mapper's name.
 */
public class CustomRatingFooterBinding extends SelectionActionsBindingImpl {
  /**
   * Forwards both arguments unchanged. All binding behaviour comes from
   * SelectionActionsBindingImpl.
   */
  public CustomRatingFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
