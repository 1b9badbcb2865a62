/*
 * Applies each new filter model to the search activity. It enables the filter menu item, hands the
 * model to the drawer manager and shows the filter fragment. It then refreshes the badge from the
 * view model's count and makes the menu item visible only when the filters live data holds a
 * value. If the drawer is open, it closes it. Menu steps are skipped while the menu item is null.
 */
package app.search.ui;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.search.SearchActivity;
import app.error2.Logger;

import filter.FilterDrawerManager;
import filter.FilterUIModel;

/** Observer on the whole filterList data and updates the filter drawer. */
public final class FilterChangeObserver<T> implements Observer {
  public final SearchActivity activity;

  public FilterChangeObserver(final SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(final Object obj) {
    final FilterUIModel filterData = (FilterUIModel) obj;
    Logger.Companion.logAssert(Logger.companion, null, ("Filters :: " + filterData), 1);

    boolean visibility = false;
    MenuItem filterMenu = activity.filterMenuItem;
    if (filterMenu != null) {
      filterMenu.setEnabled(true);
    }

    final FilterDrawerManager manager = activity.getFilterDrawerManager();
    manager.filterData = filterData;
    manager.showFilterFragment();
    activity.updateFilterBadge(activity
            .getFilterViewModel().getFilterCount());

    if (activity.getFilterViewModel().filtersLiveData.getValue() != null) {
      visibility = true;
    }
    filterMenu = activity.filterMenuItem;
    if (filterMenu != null) {
      filterMenu.setVisible(visibility);
    }
    if (activity.filterDrawerOpen) {
      activity.setFilterDrawerOpen(false);
    }
  }
}
