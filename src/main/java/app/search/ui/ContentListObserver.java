/*
 * Reacts to each new list of recent entries. An empty list clears the recent section by passing
 * null to the fragment. A non-empty list starts two coroutines with that same list:
 * FetchRecentContentCoroutine on the IO dispatcher in the viewModelScope, and
 * DeleteIfLimitExceededCoroutine in the view model's own scope. Nothing here orders the two
 * coroutines.
 */
package app.search.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ContentListObserver<T> implements Observer {

  public final SearchRecentFragment fragment;

  public ContentListObserver(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  public void onChanged(final Object obj) {
    final List it = (List) obj;
    if (it.isEmpty()) {
      SearchRecentFragment.showRecentContent(fragment, null);
    } else {
      final SearchViewModel viewModel = SearchRecentFragment.getViewModel(fragment);
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      if (viewModel == null) {
        throw null;
      }
      // viewModelScope ties this work to the view model's lifetime, so it is cancelled when the
      // view model is cleared.
      kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers
          .getIO(), CoroutineStart.DEFAULT, new FetchRecentContentCoroutine(viewModel, it, null));
      kotlinx.coroutines.BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteIfLimitExceededCoroutine(viewModel, it, null));
    }
  }
}
