// Stands in for the native SDK libennor.so (not to be had): the storage-crypto natives of com.valsatec.ennor.Crypto.
package standin.ennor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Crypto: starting and stopping storage crypto succeed (0) and record the id the app passes; no
 * key is made. Encrypt/Decrypt are unshadowed (nothing calls them yet) and answer null.
 */
@Implements(className = "com.valsatec.ennor.Crypto", isInAndroidSdk = false)
public class ShadowStorageCrypto {

    @Implementation
    protected static int InitializeStorageCrypto(String secureStoragePath) {
        return EnnorSdk.get().initializeStorageCrypto(secureStoragePath);
    }

    @Implementation
    protected static int TerminateStorageCrypto() {
        return EnnorSdk.get().terminateStorageCrypto();
    }
}
