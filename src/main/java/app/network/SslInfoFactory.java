package app.network;

import android.content.Context;

/**
 * Builds a new HttpClient on each get(), using the provided context.
 */
public final class SslInfoFactory implements g0.a.a {
    public final g0.a.a<Context> contextProvider;

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new HttpClient(context);
    }

    public SslInfoFactory(g0.a.a<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }
}
