/*
 * Provider that builds a new HttpClient from the injected context each time get() is called, and
 * returns it as a plain Object.
 */
package app.network;

import android.content.Context;
import javax.inject.Provider;

public final class SslInfoFactory implements Provider {
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new HttpClient(context);
    }

    public SslInfoFactory(Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }
}
