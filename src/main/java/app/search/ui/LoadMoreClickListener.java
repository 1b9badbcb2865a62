package app.search.ui;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.lifecycle.ViewModelKt;

import y.a.q0;

public final class LoadMoreClickListener implements OnClickListener {

  public final SearchRecentFragment fragment;

  public LoadMoreClickListener(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {
    // Clearing runs as a coroutine in the view model's scope, so it stops when the view model is
    // cleared.
    final SearchViewModel viewModel = SearchRecentFragment.getViewModel(fragment);
    if (viewModel == null) {
      throw null;
    }
    x.a.a.a.w0.m.j1.a.t0(ViewModelKt.getViewModelScope(viewModel), q0.b_4,
        null,
        new ClearRecentSearchesCoroutine(viewModel, null),
        2, null);
  }
}
