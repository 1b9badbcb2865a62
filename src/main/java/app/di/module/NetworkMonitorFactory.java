/*
 * Assembles a StartupDependencies object from five providers: an Android Context, an
 * AppLifecycleTracker, an AppLifecycleObserver, a TamperEventCallback and AppPreferences. Nothing
 * is resolved at construction. Each get() call pulls one value from every provider and hands them
 * to a new StartupDependencies, so whether those values are shared or fresh is decided by the
 * providers, not here. Callers receive the result as Object through the raw Provider type.
 */
package app.di.module;

import android.content.Context;

import com.pelvatix.streamtv.mobile.app.AppLifecycleObserver;

import app.core.AppPreferences;
import app.crashreport.AppLifecycleTracker;
import app.crashreport.StartupDependencies;
import app.viewmodel.TamperEventCallback;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AppLifecycleTracker> appStateProvider;

  public final Provider<AppLifecycleObserver> lifecycleObserverProvider;

  public final Provider<TamperEventCallback> tamperingListenerProvider;

  /**
   * Supplies the AppPreferences value passed as the last StartupDependencies constructor argument.
   */
  public final Provider<AppPreferences> networkMonitorProvider;

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // tracker, observer, callback, preferences; any reordering must still match the parameter
    // order of the StartupDependencies constructor.
    StartupDependencies provided = new StartupDependencies(contextProvider.get(), appStateProvider.get(), lifecycleObserverProvider.get(), tamperingListenerProvider.get(), networkMonitorProvider.get());
    // Rejects a null result from the provides method
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public NetworkMonitorFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AppLifecycleTracker> appStateProvider,
      Provider<AppLifecycleObserver> lifecycleObserverProvider,
      Provider<TamperEventCallback> tamperingListenerProvider,
      Provider<AppPreferences> networkMonitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStateProvider = appStateProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.tamperingListenerProvider = tamperingListenerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }
}
