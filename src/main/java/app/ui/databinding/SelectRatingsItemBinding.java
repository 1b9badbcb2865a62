package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout_parental_control_select_ratings_item: RatingItemImpl under the mapper's name.
 */
public class SelectRatingsItemBinding extends RatingItemImpl {
  /**
   * Forwards unchanged to RatingItemImpl. The rating row is bound only by that class.
   */
  public SelectRatingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
