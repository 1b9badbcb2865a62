// Stands in for the native SDK libennor.so (not to be had): the natives of OttSettingsGetAllAsyncRequest's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A request for all OTT settings: setting its handler sends the request, answered once. */
@Implements(className = "com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettingsGetAllAsyncRequest {

    @Implementation
    protected void native_setHandler(long nativeRef, OttSettingsGetAllResponseHandler handler) {
        EnnorSdk.get().answerAllSettings(handler);
    }
}
