/*
 * Indexes a set of CA certificates by subject name, as an okhttp TrustRootIndex. Given a
 * certificate, the lookup takes the CA certificates whose subject equals its issuer. It tries
 * their public keys in insertion order and returns the first one that verifies the certificate's
 * signature, or null. Equality and hash code depend only on the index map.
 */
package i0.k0.k;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class b implements TrustRootIndex
{
    /**
     * A LinkedHashMap and LinkedHashSet keep certificates in constructor argument order, and that
     * order decides which candidate is tried first.
     */
    public final Map<X500Principal, Set<X509Certificate>> a;

    public b(X509Certificate... caCerts)
    {
        Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap();

        for (X509Certificate caCert : caCerts)
        {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> certs = certsBySubject.get(subject);

            if (certs == null)
            {
                // Certificates that share a subject go into one set, and an equal duplicate
                // certificate is stored only once.
                certsBySubject.put(subject, certs = new LinkedHashSet());
            }

            certs.add(caCert);
        }

        this.a = certsBySubject;
    }

    /**
     * Returns the CA certificate whose public key verifies the given certificate, or null if none does.
     */
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert)
    {
        // Only an exact match between the certificate's issuer and an indexed subject is
        // considered. An unknown issuer returns null without any signature check.
        Set<X509Certificate> candidates = a.get(cert.getIssuerX500Principal());

        if (candidates == null)
        {
            return null;
        }

        return candidates
                .stream()
                .filter(candidate ->
                {
                    try
                    {
                        // Any exception from verify, such as a mismatched key or algorithm,
                        // rejects only that candidate, and the next one is tried.
                        cert.verify(candidate.getPublicKey());
                        return true;
                    }
                    catch (Exception ignore)
                    {
                        return false;
                    }
                })
                .findFirst()
                .orElse(null);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two indexes are equal when their maps hold equal subjects with equal certificate sets.
        // Insertion order does not affect equality.
        return (obj == this) || (obj instanceof b) && Intrinsics.areEqual(((b) obj).a, a);
    }

    @Override
    public int hashCode()
    {
        return a.hashCode();
    }
}
