/*
 * Supplies a NetworkApiAuthenticator. get takes a Preferences object from its provider and passes
 * it to ServiceApiModule.preferenceStore, which wraps it in a new authenticator. A null result
 * throws instead of being returned.
 */
package app.di.network;

import app.network.NetworkApiAuthenticator;
import app.prefs.Preferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceStoreFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Preferences> preferenceProvider;

  public PreferenceStoreFactory(ServiceApiModule module,
      Provider<Preferences> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public Object get() {
    NetworkApiAuthenticator authenticator = module.preferenceStore(preferenceProvider.get());
    Preconditions.checkNotNull(authenticator, "Cannot return null from a non-@Nullable @Provides method");
    return authenticator;
  }
}
