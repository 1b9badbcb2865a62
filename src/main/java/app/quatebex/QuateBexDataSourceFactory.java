package app.quatebex;

import app.network.RequestRunner;
import app.network.api.StandardApi;

/**
 * A new data source is built on every get; no instance is cached here.
 */
public final class QuateBexDataSourceFactory implements g0.a.a {
    public final g0.a.a<RequestRunner> authenticatorProvider;
    public final g0.a.a<StandardApi> unlinkDeviceApiProvider;

    public QuateBexDataSourceFactory(g0.a.a<StandardApi> aVar,
                                       g0.a.a<RequestRunner> aVar2) {
        this.unlinkDeviceApiProvider = aVar;
        this.authenticatorProvider = aVar2;
    }

    @Override
    public Object get() {
        g0.a.a<StandardApi> aVar = this.unlinkDeviceApiProvider;
        g0.a.a<RequestRunner> aVar2 = this.authenticatorProvider;
        return new QuateBexDataSource(aVar.get(), aVar2.get());
    }
}
