package app.network;

import android.content.Context;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Holds what the Retrofit client is built from: the context, and the SSL context with its trust
 * manager once they have been made (they are made once and kept here).
 */
public final class HttpClient {
    public final Context context;
    /**
     * Both fields start null, because the constructor sets only the context. Readers must cope
     * with null until they are assigned.
     */
    public SSLContext sslContext;
    public X509TrustManager trustManager;

    public HttpClient(Context context) {
        this.context = context;
    }

    /**
     * The key store the trust manager is made from. No certificates are pinned, so this is null,
     * which makes TrustManagerFactory.init use the platform's default trust store.
     */
    public KeyStore createKeyStore() {
        return null;
    }
}
