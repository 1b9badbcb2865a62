package app.search.ui;

import androidx.lifecycle.Observer;

/**
 * Observer that forwards a boolean state to the recent search fragment.
 */
public final class BooleanObserver<T> implements Observer<T> {

  public final SearchRecentFragment fragment;

  public BooleanObserver(final SearchRecentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(final T it) {
    // A null value throws on unboxing.
    final boolean hasData = (Boolean) it;
    SearchRecentFragment.onRecentStateChanged(fragment, hasData);
  }
}
