// Stands in for the native SDK libennor.so (not to be had): OttSettings' djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetRequestBuilder;
import com.valsatec.ennor.djinni.OttSettingsValidatePinAsyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * OttSettings: the account's settings of {@link OttAccountSettings}. Each PIN operation is done
 * when it is asked for; its request answers its handler once with the outcome.
 */
@Implements(className = "com.valsatec.ennor.djinni.OttSettings$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettings {

    @Implementation
    protected static OttSettings getInstance() {
        return (OttSettings) EnnorSdk.get().proxy("OttSettings$CppProxy");
    }

    @Implementation
    protected OttSettingsAll native_getAllSettingsFromCache(long nativeRef) {
        return EnnorSdk.get().allSettings();
    }

    @Implementation
    protected OttSettingsGetAllAsyncRequest native_getAllSettings(long nativeRef) {
        return (OttSettingsGetAllAsyncRequest) EnnorSdk.get().newProxy("OttSettingsGetAllAsyncRequest$CppProxy");
    }

    @Implementation
    protected OttSettingsSetAsyncRequest native_configurePin(long nativeRef, String pin) {
        return ShadowOttSettingsSetAsyncRequest.answering(OttAccountSettings.get().configure(pin));
    }

    /** The app passes the new PIN first (the user has just signed in again). */
    @Implementation
    protected OttSettingsSetAsyncRequest native_forgotPin(long nativeRef, String newPin, String password) {
        return ShadowOttSettingsSetAsyncRequest.answering(OttAccountSettings.get().forgot(newPin));
    }

    @Implementation
    protected OttSettingsSetAsyncRequest native_resetPin(long nativeRef, String oldPin, String newPin) {
        return ShadowOttSettingsSetAsyncRequest.answering(OttAccountSettings.get().change(oldPin, newPin));
    }

    @Implementation
    protected OttSettingsValidatePinAsyncRequest native_validatePin(long nativeRef, String pin) {
        return ShadowOttSettingsValidatePinAsyncRequest.answering(OttAccountSettings.get().validate(pin));
    }

    @Implementation
    protected OttSettingsSetRequestBuilder native_setAccountSettings(long nativeRef) {
        return (OttSettingsSetRequestBuilder) EnnorSdk.get().newProxy("OttSettingsSetRequestBuilder$CppProxy");
    }
}
