/*
 * Keeps the Preferences passed in at construction. checkNotNullParameter throws if either argument
 * is null, and the context is checked but not stored.
 */
package app.programinfo;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.prefs.Preferences;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramInfoViewModel2 extends ViewModel {
  public final Preferences preferences;

  public ProgramInfoViewModel2(Context context, Preferences preferences) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    if (preferences == null) {
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      throw null;
    }
    this.preferences = preferences;
  }
}
