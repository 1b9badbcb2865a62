package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout_parental_control_allowed_ratings_footer: AllowedRatingsBinding under the mapper's name.
 */
public class AllowedRatingsFooterBinding extends AllowedRatingsBinding {
  /**
   * Only forwards both arguments. The binding component may be null; the root must not be.
   */
  public AllowedRatingsFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
