package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

/**
 * Base binding of the season pass screen (activity_select_season): its error view, toolbar,
 * progress bar, the season list and the two texts above and below it. Subclasses pass each view
 * in from their bindings array.
 */
public abstract class SeasonPassBaseBinding extends ViewDataBinding {
  /**
   * All six fields are assigned only in the constructor, from the views the subclass found in its
   * layout.
   */
  @NonNull
  public final FullScreenErrorView fullScreenErrorView;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvSeasonPassInfo;

  @NonNull
  public final AppCompatTextView tvSeasonPassRailTitle;

  /**
   * The parameter order is alphabetical by field, not by layout slot.
   */
  public SeasonPassBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullScreenErrorView fullScreenErrorView, View layoutToolbar, View progressBar,
      RecyclerView recyclerView, AppCompatTextView tvSeasonPassInfo,
      AppCompatTextView tvSeasonPassRailTitle) {
    // The local field count sizes the base class's table of observed fields. Subclasses choose it
    // and pass it through.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenErrorView = fullScreenErrorView;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvSeasonPassInfo = tvSeasonPassInfo;
    this.tvSeasonPassRailTitle = tvSeasonPassRailTitle;
  }
}
