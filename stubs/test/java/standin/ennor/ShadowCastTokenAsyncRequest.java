// Stands in for the native SDK libennor.so (not to be had): the natives of CastTokenAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.CastTokenResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A cast token request: the first handler set is answered once, on the SDK thread, unless aborted. */
@Implements(className = "com.valsatec.ennor.djinni.CastTokenAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowCastTokenAsyncRequest {

    @Implementation
    protected void native_setHandler(long nativeRef, CastTokenResponseHandler handler) {
        EnnorSdk.get().setCastTokenHandler(nativeRef, handler);
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        EnnorSdk.get().abortCastToken(nativeRef);
    }
}
