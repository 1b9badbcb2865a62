package app.settings.parentalcontrol;

import app.quatebex.QuateBexDataSource;

/**
 * Factory that builds the view model from an injected data source provider.
 */
public final class ParentalControlViewModel_Factory implements g0.a.a {
  public final g0.a.a<QuateBexDataSource> provider;

  public ParentalControlViewModel_Factory(g0.a.a<QuateBexDataSource> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // A fresh view model and a fresh provider lookup are made on every get.
    return new ParentalControlViewModel((QuateBexDataSource) this.provider.get());
  }
}
