package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the tablet (sw600dp) fragment_help: same views, slots and
 * includes as the default help screen, HelpScreenBindingImpl, under the mapper's name.
 */
public class HelpScreenBindingImpl2 extends HelpScreenBindingImpl {
  /**
   * Adds no views or slots; the tablet layout must keep the ids HelpScreenBindingImpl maps.
   */
  public HelpScreenBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
