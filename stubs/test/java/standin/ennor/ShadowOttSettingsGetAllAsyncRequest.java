// Stands in for the native SDK libennor.so (not to be had): OttSettingsGetAllAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The account's settings fetched: the first handler set gets them once, on the SDK thread. */
@Implements(className = "com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettingsGetAllAsyncRequest {
    private boolean answered;

    @Implementation
    protected void native_setHandler(long nativeRef, OttSettingsGetAllResponseHandler handler) {
        if (handler == null || answered) {
            return;
        }
        answered = true;
        EnnorSdk.get().answer(() -> handler.onSuccess(EnnorSdk.get().allSettings()));
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        answered = true;
    }
}
