package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for layout_pin_entry_dialog: the PIN entry screen binding,
 * PinEntryScreenBinding, under the mapper's name.
 */
public class PinEntryLayoutBinding extends PinEntryScreenBinding {
  /**
   * Only forwards to PinEntryScreenBinding. Views, flags and rebinding all come from that class.
   */
  public PinEntryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
