// Stands in for the native SDK libennor.so (not to be had): OttSettingsSetAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** A settings change already done: the first handler set gets its outcome once, on the SDK thread. */
@Implements(className = "com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettingsSetAsyncRequest {
    private RequestOutcome outcome = new RequestOutcome(null);

    /** A request whose outcome is the error code, or success for null. */
    static OttSettingsSetAsyncRequest answering(String error) {
        OttSettingsSetAsyncRequest request = (OttSettingsSetAsyncRequest) EnnorSdk.get().newProxy("OttSettingsSetAsyncRequest$CppProxy");
        ((ShadowOttSettingsSetAsyncRequest) Shadow.extract(request)).outcome = new RequestOutcome(error);
        return request;
    }

    @Implementation
    protected void native_setHandler(long nativeRef, OttSettingsSetResponseHandler handler) {
        if (handler != null) {
            outcome.answer(handler::onSuccess, code -> handler.onFailure(code, code));
        }
    }

    @Implementation
    protected void native_abort(long nativeRef) {
        outcome.abort();
    }
}
