/*
 * Supplies a new TamperEventCallback that wraps the AppLifecycleTracker from appStateProvider on
 * each get() call. The callback is returned as Object through the raw Provider type.
 */
package app.di.module;

import app.crashreport.AppLifecycleTracker;
import app.viewmodel.TamperEventCallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TamperingListenerFactory implements Provider {
  public final AppModule module;

  public final Provider<AppLifecycleTracker> appStateProvider;

  @Override
  public Object get() {
    // The tracker is resolved per call, so each callback wraps whatever appStateProvider returns
    // at that moment.
    TamperEventCallback provided = new TamperEventCallback(appStateProvider.get());
    // Rejects a null result from the provides method
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public TamperingListenerFactory(AppModule module, Provider<AppLifecycleTracker> appStateProvider) {
    this.module = module;
    this.appStateProvider = appStateProvider;
  }
}
