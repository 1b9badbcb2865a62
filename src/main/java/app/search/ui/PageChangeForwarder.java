/*
 * Passes the index of each newly selected tab to the result fragment's category-change handler.
 * Reselecting the current tab does nothing.
 */
package app.search.ui;

import app.customtab.OnTabSelectListener;

/** Forwarder for page change to synchronize tab state update. */
public final class PageChangeForwarder implements OnTabSelectListener {
  public final SearchResultFragment fragment;

  @Override
  public void onTabReselected(final int index) {
  }

  public PageChangeForwarder(final SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(final int index) {
    SearchResultFragment.onCategoryChanged(this.fragment, index);
  }
}
