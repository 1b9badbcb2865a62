/*
 * Creates a ProgramInfoViewModel2 on each get() call from the Context and Preferences the two
 * injected providers return at that moment. Nothing is cached here, so every call builds a new
 * view model.
 */
package app.programinfo;

import android.content.Context;

import app.prefs.Preferences;

import javax.inject.Provider;

public final class ProgramInfoViewModelFactory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<Preferences> preferencesProvider;

  public ProgramInfoViewModelFactory(Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public Object get() {
    Context context = this.contextProvider.get();
    Preferences preferences = this.preferencesProvider.get();
    return new ProgramInfoViewModel2(context, preferences);
  }
}
