/*
 * On click, clears recent searches through the fragment's view model. It launches
 * ClearRecentSearchesCoroutine on the IO dispatcher in the viewModelScope, so the work runs off
 * the main thread and stops if the view model is cleared.
 */
package app.search.ui;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LoadMoreClickListener implements OnClickListener {

  public final SearchRecentFragment fragment;

  public LoadMoreClickListener(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view) {
    final SearchViewModel viewModel = SearchRecentFragment.getViewModel(fragment);
    if (viewModel == null) {
      throw null;
    }
    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        new ClearRecentSearchesCoroutine(viewModel, null));
  }
}
