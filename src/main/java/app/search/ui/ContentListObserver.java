package app.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import x.a0.c.h;

import y.a.q0;

public final class ContentListObserver<T> implements Observer {

  public final SearchRecentFragment fragment;

  public ContentListObserver(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  public void onChanged(final Object obj) {
    final List it = (List) obj;
    // An empty list clears the shown content; a non-empty one starts the content fetch and the
    // limit check as two separate coroutines.
    if (it.isEmpty()) {
      SearchRecentFragment.showRecentContent(fragment, null);
    } else {
      final SearchViewModel viewModel = SearchRecentFragment.getViewModel(fragment);
      h.b(it, "it");
      if (viewModel == null) {
        throw null;
      }
      x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(viewModel), q0
          .b_4, null, new FetchRecentContentCoroutine(viewModel, it, null),
          2, null);
      // Launched with the view model itself as the scope argument, not its viewModelScope.
      x.a.a.a.w0.m.j1.a.t0(viewModel, null, null, new DeleteIfLimitExceededCoroutine(viewModel, it, null), 3, null);
    }
  }
}
