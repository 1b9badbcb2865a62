// Stands in for the native SDK libennor.so (not to be had): the natives of Eum's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.Eum;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Eum: the end-user message of an event code and message code, from {@link EumData}. */
@Implements(className = "com.valsatec.ennor.djinni.Eum$CppProxy", isInAndroidSdk = false)
public class ShadowEum {

    @Implementation
    protected static Eum getInstance() {
        return (Eum) EnnorSdk.get().proxy("Eum$CppProxy");
    }

    @Implementation
    protected HashMap<String, String> native_getEumDataStringContext(long nativeRef, String context, String errorCode) {
        return EumData.message(context, errorCode);
    }
}
