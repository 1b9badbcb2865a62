// Stands in for the native SDK libennor.so (not to be had): the natives of TamperHandler's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.TamperCallback;
import com.valsatec.ennor.djinni.TamperHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** TamperHandler: keeps the callback; the device is untampered unless {@link EnnorSdk#reportTamper} is called. */
@Implements(className = "com.valsatec.ennor.djinni.TamperHandler$CppProxy", isInAndroidSdk = false)
public class ShadowTamperHandler {

    @Implementation
    protected static TamperHandler getInstance() {
        return (TamperHandler) EnnorSdk.get().proxy("TamperHandler$CppProxy");
    }

    @Implementation
    protected void native_setTamperCallback(long nativeRef, TamperCallback tamperCallback) {
        EnnorSdk.get().setTamperCallback(tamperCallback);
    }
}
