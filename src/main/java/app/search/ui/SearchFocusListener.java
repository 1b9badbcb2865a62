/*
 * Shows the search hint only while the field lacks focus. Gaining focus removes the hint, so the
 * empty field shows no placeholder, and losing focus restores it from the string resource.
 */
package app.search.ui;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;


import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for focus changes of the search field; the hint is shown only while unfocused.
 */
public final class SearchFocusListener implements OnFocusChangeListener {

  public final SearchActivity activity;

  public SearchFocusListener(final SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(final View view, final boolean focused) {
    final EditText editText;
    final String hint;
    if (focused) {
      editText = (AppCompatEditText) activity.findCachedViewById(R.id.et_search);
      Intrinsics.checkExpressionValueIsNotNull(editText, "et_search");
      hint = null;
    } else {
      editText = (AppCompatEditText) activity.findCachedViewById(R.id.et_search);
      Intrinsics.checkExpressionValueIsNotNull(editText, "et_search");
      hint = activity.getString(R.string.hint_search);
    }
    // The field is looked up from the activity rather than taken from the view argument, so this
    // always targets the search field.
    editText.setHint(hint);
  }
}
