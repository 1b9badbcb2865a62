// Stands in for the native SDK libennor.so (not to be had): the natives of LogUploadAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.LogUploadResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A log upload: the first handler set gets onSuccess(file name) once, on the SDK thread, unless aborted. */
@Implements(className = "com.valsatec.ennor.djinni.LogUploadAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowLogUploadAsyncRequest {

    @Implementation
    protected void native_setHandler(long nativeRef, LogUploadResponseHandler handler) {
        EnnorSdk.get().setLogUploadHandler(nativeRef, handler);
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        EnnorSdk.get().abortLogUpload(nativeRef);
    }
}
