/*
 * Provider that builds a new QuateBexDataSource on every get, pulling both dependencies from their
 * own providers at that moment.
 */
package app.quatebex;

import app.network.RequestRunner;
import app.network.api.StandardApi;
import javax.inject.Provider;

public final class QuateBexDataSourceFactory implements Provider {
    public final Provider<RequestRunner> authenticatorProvider;
    public final Provider<StandardApi> unlinkDeviceApiProvider;

    public QuateBexDataSourceFactory(Provider<StandardApi> aVar,
                                       Provider<RequestRunner> aVar2) {
        this.unlinkDeviceApiProvider = aVar;
        this.authenticatorProvider = aVar2;
    }

    @Override
    public Object get() {
        Provider<StandardApi> aVar = this.unlinkDeviceApiProvider;
        Provider<RequestRunner> aVar2 = this.authenticatorProvider;
        // Declared as a raw Provider, so callers receive an Object and must cast it.
        return new QuateBexDataSource(aVar.get(), aVar2.get());
    }
}
