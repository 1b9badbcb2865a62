package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout;

/**
 * Base binding of fragment_series_program_info (the seasons of a series): the rail's error view,
 * the season tab strip, the episodes list and the season pager. SeasonTabsBindingImpl supplies the
 * views from its bindings array.
 */
public abstract class SeriesInfoComponentBinding extends ViewDataBinding {
  /**
   * Final and NonNull: a subclass must pass every view here, since none can be set later.
   */
  @NonNull
  public final View componentErrorView;

  @NonNull
  public final SlidingTabLayout customSeasonView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager vp;

  /**
   * The parameter order is alphabetical by field, not by layout slot.
   */
  public SeriesInfoComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View componentErrorView, SlidingTabLayout customSeasonView, RecyclerView recyclerView,
      ViewPager vp) {
    // Java requires the superclass constructor first; each final view field is then set exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.componentErrorView = componentErrorView;
    this.customSeasonView = customSeasonView;
    this.recyclerView = recyclerView;
    this.vp = vp;
  }
}
