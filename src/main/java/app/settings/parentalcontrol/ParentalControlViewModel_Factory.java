/*
 * Builds a new ParentalControlViewModel on each get call and asks the injected provider for the
 * data source every time, so the provider decides whether instances share one source.
 */
package app.settings.parentalcontrol;

import app.quatebex.QuateBexDataSource;
import javax.inject.Provider;

public final class ParentalControlViewModel_Factory implements Provider {
  public final Provider<QuateBexDataSource> provider;

  public ParentalControlViewModel_Factory(Provider<QuateBexDataSource> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new ParentalControlViewModel((QuateBexDataSource) this.provider.get());
  }
}
