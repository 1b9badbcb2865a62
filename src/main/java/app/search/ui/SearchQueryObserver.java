/*
 * Routes each query value. A non-empty query marks the activity as showing results and opens or
 * resets the result fragment. An empty query returns to recent searches.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.search.SearchActivity;

/**
 * Observer for search query text.
 * <p>
 *   When called it switches from suggestions to displaying the results.
 * </p>
 */
public final class SearchQueryObserver<T> implements Observer {

  public final SearchActivity activity;

  public SearchQueryObserver(final SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(final Object obj) {
    final String it = (String) obj;
    // A null value is ignored entirely, including the suggested-query reset below.
    if (it != null) {
      if (it.length() > 0) {
        activity.showingResults = true;
        // The options menu is rebuilt so it can reflect the new showingResults flag.
        activity.invalidateOptionsMenu();
        final SearchResultFragment resultFragment =
            activity.searchResultFragment;
        // The first query creates and adds the result fragment. Later queries reuse it and restart
        // its search.
        if (resultFragment == null) {
          activity.searchResultFragment = new SearchResultFragment();
          activity.replaceFragment(activity.searchResultFragment, "SearchResultFragment");
        } else {
          resultFragment.resetSearch(true);
        }
      } else {
        SearchActivity.showRecentSearches(activity);
      }
      SearchActivity.getSearchViewModel(activity).suggestedQuery.postValue(null); // Reset
    }
  }
}
