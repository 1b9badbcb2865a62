package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of the allowed-ratings footer included in fragment_parental_control: its title and detail
 * texts.
 */
public abstract class AllowedRatingsBinding2 extends TextPairBinding {
  /**
   * Passes both texts straight to TextPairBinding. This class adds no fields of its own.
   */
  public AllowedRatingsBinding2(Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount, titleText, subtitleText);
  }
}
