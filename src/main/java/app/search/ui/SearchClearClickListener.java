/*
 * Empties the search activity's search field on click, looking the field up through the activity's
 * view cache on each click.
 */
package app.search.ui;

import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelvatix.streamtv.mobile.R;

import com.pelvatix.streamtv.mobile.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClickListener implements OnClickListener {

  public final SearchActivity activity;

  public SearchClearClickListener(final SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final AppCompatEditText etSearch = (AppCompatEditText) activity.findCachedViewById(R.id.et_search);
    Intrinsics.checkExpressionValueIsNotNull(etSearch, "et_search");
    final Editable text = etSearch.getText();
    if (text != null) {
      // Clearing the existing Editable empties the field in place. A null text means there is
      // nothing to clear.
      text.clear();
    }
  }
}
