/*
 * Provider that builds a fresh MainViewModel on every get(), pulling a Context, a TlmSource and
 * Preferences from its three providers at that moment.
 */
package app.main.actions;

import android.content.Context;

import app.prefs.Preferences;
import app.tlm.repo.TlmSource;
import javax.inject.Provider;

/**
 * Dependency for the TlmViewModel
 */
public final class NetworkHandlerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TlmSource> biProvider;
    public final Provider<Preferences> handlerProvider;
    
    @Override
    public Object get() {
        // Argument order must match the MainViewModel constructor: biProvider supplies the
        // TlmSource and handlerProvider the Preferences.
        return new MainViewModel(contextProvider.get(), biProvider.get(), handlerProvider.get());
    }
    
    public NetworkHandlerFactory(final Provider<Context> contextProvider,
                                 final Provider<TlmSource> biProvider,
                                 final Provider<Preferences> handlerProvider) { 
        this.contextProvider = contextProvider;
        this.biProvider = biProvider;
        this.handlerProvider = handlerProvider;
    }
}
