/*
 * Holds the view references of the layout_bottom_sheet layout, which is a single LinearLayout
 * named contentLayout that the constructor sets once, and offers a static inflate that builds the
 * layout and returns its binding.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  public BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_bottom_sheet through the default binding component. root may be null, and
    // attachToRoot has the same meaning as for LayoutInflater.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
