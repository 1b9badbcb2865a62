/*
 * Holds the PIN control menu's three cells, its root and the full-screen error view for a subclass
 * that passes in the views found in the inflated layout. inflate goes through the data binding
 * library with the default binding component, so the library picks the concrete binding registered
 * for fragment_pin_control_menu, and the parent and attach flag are passed through to the
 * inflation.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

/**
 * Base binding of fragment_pin_control_menu, the PIN control menu: the PIN, parental control and
 * purchase control cells and the full-screen error view over them.
 */
public abstract class FragmentQuateBexMenuBinding extends ViewDataBinding {
  @NonNull
  public final FullScreenErrorView fullScreenErrorView;

  @NonNull
  public final View layoutParentalControlCell;

  @NonNull
  public final View layoutQuateBexCell;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View layoutPurchaseControlCell;

  /** The cells together (the root layout), hidden until they are filled. */
  @NonNull
  public final ConstraintLayout layoutQuateBexMenu;

  public FragmentQuateBexMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullScreenErrorView fullScreenErrorView, View layoutParentalControlCell, View layoutQuateBexCell,
      ConstraintLayout rootLayout, View layoutPurchaseControlCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenErrorView = fullScreenErrorView;
    this.layoutParentalControlCell = layoutParentalControlCell;
    this.layoutQuateBexCell = layoutQuateBexCell;
    this.rootLayout = rootLayout;
    this.layoutPurchaseControlCell = layoutPurchaseControlCell;
    // layoutQuateBexMenu is a second name for the root layout; both fields refer to the same view,
    // so a change made through one is seen through the other.
    this.layoutQuateBexMenu = rootLayout;
  }

  @NonNull
  public static FragmentQuateBexMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike a plain inflate with attachToRoot false, this passes attachToRoot on, so with a
    // parent and true the view is added to that parent.
    return (FragmentQuateBexMenuBinding) ViewDataBinding.<FragmentQuateBexMenuBinding>inflateInternal(inflater, R.layout.fragment_pin_control_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
