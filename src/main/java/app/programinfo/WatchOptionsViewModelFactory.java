/*
 * Creates a new WatchOptionsViewModel on each get call, using a Context from the injected
 * provider, and returns it untyped.
 */
package app.programinfo;

import android.content.Context;
import javax.inject.Provider;

public final class WatchOptionsViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;

    public WatchOptionsViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new WatchOptionsViewModel(context);
    }
}
