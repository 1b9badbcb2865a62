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
    private RequestOutcome outcome = new RequestOutcome(null);

    /** A request whose outcome is the error code, or success for null. */
    static OttSettingsValidatePinAsyncRequest answering(String error) {
        OttSettingsValidatePinAsyncRequest request = (OttSettingsValidatePinAsyncRequest) EnnorSdk.get().newProxy("OttSettingsValidatePinAsyncRequest$CppProxy");
        ((ShadowOttSettingsValidatePinAsyncRequest) Shadow.extract(request)).outcome = new RequestOutcome(error);
        return request;
    }

    @Implementation
    protected void native_setHandler(long nativeRef, OttSettingsValidatePinResponseHandler handler) {
        if (handler != null) {
            outcome.answer(handler::onSuccess, code -> handler.onFailure(code, code));
        }
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        outcome.abort();
    }
}
