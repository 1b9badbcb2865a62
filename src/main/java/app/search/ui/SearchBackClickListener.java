/*
 * Handles a click by running the search activity's back-press handling, so it acts like the back
 * action.
 */
package app.search.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.pelvatix.streamtv.mobile.search.SearchActivity;

public final class SearchBackClickListener implements OnClickListener {

  public final SearchActivity activity;

  public SearchBackClickListener(final SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.onBackPressed();
  }
}
