// Stands in for the native SDK libennor.so (not to be had): the native of LoggerPlatformAcceptor.
package standin.ennor;

import com.valsatec.ennor.djinni.Log;
import com.valsatec.ennor.djinni.LoggerSdkPlatform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LoggerPlatformAcceptor: keeps the app's logger platform and hands it the SDK's Log, as the library does. */
@Implements(className = "com.valsatec.ennor.djinni.LoggerPlatformAcceptor$CppProxy", isInAndroidSdk = false)
public class ShadowLoggerPlatformAcceptor {

    @Implementation
    protected static void setLoggerPlatform(LoggerSdkPlatform loggerPlatform) {
        EnnorSdk.get().setLoggerPlatform(loggerPlatform);
        if (loggerPlatform != null) {
            loggerPlatform.setLog((Log) EnnorSdk.get().proxy("Log$CppProxy"));
        }
    }
}
