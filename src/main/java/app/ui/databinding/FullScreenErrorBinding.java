package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the layout mapper names for the default layout_full_screen_error: the present
 * implementation of its base FullScreenErrorBinding2 (ids guidelineTop/Left/Right, iv_logo,
 * tv_title, tv_description, btn_primary, btn_secondary), OnboardingBinding, under the mapper's name.
 */
public class FullScreenErrorBinding extends OnboardingBinding {
  /**
   * Adds nothing: slot mapping and view fields all come from OnboardingBinding, so layout changes
   * must stay compatible there.
   */
  public FullScreenErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
