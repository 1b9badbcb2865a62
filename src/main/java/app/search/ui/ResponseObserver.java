/*
 * Trims each recent-content response to the view model's card limit and shows it in the fragment.
 * A null response or a null contents list is passed on as null.
 */
package app.search.ui;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.Content;

import java.util.List;

public final class ResponseObserver<T> implements Observer {

  public final SearchRecentFragment fragment;

  public ResponseObserver(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  public void onChanged(final Object obj) {
    final ComponentResponse response = (ComponentResponse) obj;
    final int limit = SearchRecentFragment.getViewModel(fragment).getMaxRecentCards();
    List<Content> contents = null;
    if (response != null) {
      contents = response.contents;
    }
    int size = 0;
    if (contents != null) {
      size = contents.size();
    }
    if (size > limit) {
      if (contents != null) {
        // With a limit of 10 and 15 items, subList(0, 10) keeps the first ten as a view over the
        // response's own list.
        contents = contents.subList(0, limit);
      } else {
        contents = null;
      }
    }
    SearchRecentFragment.showRecentContent(fragment, contents);
  }
}
