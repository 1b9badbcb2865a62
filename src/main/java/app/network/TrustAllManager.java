/*
 * X509 trust manager that hands every client and server certificate check to the platform's
 * default X509 trust manager, so each chain is accepted or rejected as the system trust store
 * decides. That default manager is looked up again for each check, and it reports no accepted
 * issuers of its own.
 */
package app.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array rather than null, so code that reads the issuers sees none without a null
        // check.
        X509Certificate[] issuers = new X509Certificate[0];
        return issuers;
    }

    // Validation is delegated to the platform's default trust store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is used and any others are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures, such as an unavailable algorithm, are rethrown as
            // CertificateException, so the certificate check fails instead of passing.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager, which also makes the check
        // fail.
        throw new CertificateException("No default X509TrustManager available");
    }
}
