// Stands in for the native SDK libennor.so (not to be had): OttSettingsValidatePinAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsValidatePinAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsValidatePinResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** A PIN check already done (a wrong PIN is counted then): the first handler set gets its outcome once, on the SDK thread. */
@Implements(className = "com.valsatec.ennor.djinni.OttSettingsValidatePinAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettingsValidatePinAsyncRequest {
    private String error;
    private boolean answered;

    /** A request whose outcome is the error code, or success for null. */
    static OttSettingsValidatePinAsyncRequest answering(String error) {
        OttSettingsValidatePinAsyncRequest request = (OttSettingsValidatePinAsyncRequest) EnnorSdk.get().newProxy("OttSettingsValidatePinAsyncRequest$CppProxy");
        ((ShadowOttSettingsValidatePinAsyncRequest) Shadow.extract(request)).error = error;
        return request;
    }

    @Implementation
    protected void native_setHandler(long nativeRef, OttSettingsValidatePinResponseHandler handler) {
        if (handler == null || answered) {
            return;
        }
        answered = true;
        final String code = error;
        EnnorSdk.get().answer(() -> {
            if (code == null) {
                handler.onSuccess();
            } else {
                handler.onFailure(code, code);
            }
        });
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        answered = true;
    }
}
