package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout_parental_control_custom_rating_item: CustomRatingBinding2 under the mapper's name.
 */
public class CustomRatingItemBinding extends CustomRatingBinding2 {
  /**
   * Only forwards to CustomRatingBinding2. The component may be null; the root must not be.
   */
  public CustomRatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
