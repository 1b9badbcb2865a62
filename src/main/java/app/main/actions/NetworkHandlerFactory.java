package app.main.actions;

import android.content.Context;

import app.prefs.Preferences;
import app.tlm.repo.TlmSource;

/**
 * Dependency for the TlmViewModel
 */
public final class NetworkHandlerFactory implements g0.a.a {
    public final g0.a.a<Context> contextProvider;
    public final g0.a.a<TlmSource> biProvider;
    public final g0.a.a<Preferences> handlerProvider;
    
    @Override
    public Object get() {
        // Each get builds a new TlmViewModel from whatever the three providers return at that
        // moment; nothing is cached here.
        return new TlmViewModel(contextProvider.get(), biProvider.get(), handlerProvider.get());
    }
    
    public NetworkHandlerFactory(final g0.a.a<Context> contextProvider,
                                 final g0.a.a<TlmSource> biProvider,
                                 final g0.a.a<Preferences> handlerProvider) { 
        this.contextProvider = contextProvider;
        this.biProvider = biProvider;
        this.handlerProvider = handlerProvider;
    }
}
