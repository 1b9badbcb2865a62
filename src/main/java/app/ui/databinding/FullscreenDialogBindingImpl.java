package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for activity_ooc_warning: the host binding that wraps the
 * included layout_fullscreen_dialog, FullscreenDialogHostImpl, under the mapper's name.
 */
public class FullscreenDialogBindingImpl extends FullscreenDialogHostImpl {
  /**
   * Only forwards to FullscreenDialogHostImpl; the included dialog layout is mapped and bound
   * there, not here.
   */
  public FullscreenDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
