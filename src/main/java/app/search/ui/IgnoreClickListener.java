/*
 * A stateless click listener with an empty onClick, kept as one shared static instance.
 */
package app.search.ui;

import android.view.View;
import android.view.View.OnClickListener;

public final class IgnoreClickListener implements OnClickListener {
  public static final IgnoreClickListener instance;

  public final void onClick(final View v) {
  }

  static {
    instance = new IgnoreClickListener();
  }
}
