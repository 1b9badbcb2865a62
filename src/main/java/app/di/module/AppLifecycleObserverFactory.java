/*
 * Supplies an AppLifecycleObserver built around the AppLifecycleTracker taken from
 * appStateProvider. Each get() call creates a fresh observer, and callers receive it as Object
 * because the class implements the raw Provider type.
 */
package app.di.module;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;

import app.crashreport.AppLifecycleTracker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLifecycleObserverFactory implements Provider {
  public final AppModule module;

  public final Provider<AppLifecycleTracker> appStateProvider;

  @Override
  public Object get() {
    // The tracker is fetched when get() runs, not at construction, so the observer wraps whatever
    // appStateProvider yields at that moment.
    AppLifecycleObserver provided = new AppLifecycleObserver(appStateProvider.get());
    // Rejects a null result from the provides method
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public AppLifecycleObserverFactory(AppModule module, Provider<AppLifecycleTracker> appStateProvider) {
    this.module = module;
    this.appStateProvider = appStateProvider;
  }
}
