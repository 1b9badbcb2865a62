package app.network;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class SslInfo {
    /**
     * Kept together with trustManager so TLS setup can use a matching context and trust manager.
     */
    public final SSLContext sslContext;
    public final X509TrustManager trustManager;

    /**
     * Pairs an SSLContext with an X509TrustManager, with data-class style value semantics for
     * toString, hashCode and equals.
     */
    public SslInfo(SSLContext sslContext, X509TrustManager trustManager) {
        this.sslContext = sslContext;
        this.trustManager = trustManager;
    }

    @Override
    public String toString() {
        return "SSLInfo(sslContext=" + this.sslContext + ", trustManager=" + this.trustManager + ")";
    }

    @Override
    public int hashCode() {
        SSLContext context = this.sslContext;
        int result = context != null ? context.hashCode() : 0;
        X509TrustManager manager = this.trustManager;
        // Example: a context hash of 2 and a manager hash of 5 give 2 * 31 + 5 = 67; a null field
        // counts as 0.
        return result * 31 + (manager != null ? manager.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SslInfo) {
                SslInfo info = (SslInfo) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
                // instances built from the same objects are equal.
                if (Intrinsics.areEqual(this.sslContext, info.sslContext) && Intrinsics.areEqual(this.trustManager, info.trustManager)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
