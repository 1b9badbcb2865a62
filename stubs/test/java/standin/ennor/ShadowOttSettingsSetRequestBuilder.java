// Stands in for the native SDK libennor.so (not to be had): OttSettingsSetRequestBuilder's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettingsSetAsyncRequest;
import com.valsatec.ennor.djinni.OttSettingsSetRequestBuilder;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** One account settings change: the parts given, then send() does it in {@link OttAccountSettings}. */
@Implements(className = "com.valsatec.ennor.djinni.OttSettingsSetRequestBuilder$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettingsSetRequestBuilder {
    @RealObject
    private Object realBuilder;
    private String currentPin;
    private String newPin;
    private Boolean parental;
    private Boolean purchase;
    private ArrayList<String> ratings;
    private String ratingsGroup;

    @Implementation
    protected OttSettingsSetRequestBuilder native_withNewPin(long nativeRef, String pin) {
        newPin = pin;
        return (OttSettingsSetRequestBuilder) realBuilder;
    }

    @Implementation
    protected OttSettingsSetRequestBuilder native_withRatings(long nativeRef, ArrayList<String> rating, String group) {
        ratings = rating;
        ratingsGroup = group;
        return (OttSettingsSetRequestBuilder) realBuilder;
    }

    @Implementation
    protected OttSettingsSetRequestBuilder native_withCurrentPin(long nativeRef, String pin) {
        currentPin = pin;
        return (OttSettingsSetRequestBuilder) realBuilder;
    }

    @Implementation
    protected OttSettingsSetRequestBuilder native_withParentalEnabled(long nativeRef, boolean enabled) {
        parental = enabled;
        return (OttSettingsSetRequestBuilder) realBuilder;
    }

    @Implementation
    protected OttSettingsSetRequestBuilder native_withPurchaseEnabled(long nativeRef, boolean enabled) {
        purchase = enabled;
        return (OttSettingsSetRequestBuilder) realBuilder;
    }

    @Implementation
    protected OttSettingsSetAsyncRequest native_send(long nativeRef) {
        return ShadowOttSettingsSetAsyncRequest.answering(
                OttAccountSettings.get().set(currentPin, newPin, parental, purchase, ratings, ratingsGroup));
    }
}
