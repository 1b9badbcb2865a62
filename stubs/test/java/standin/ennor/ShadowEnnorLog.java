// Stands in for the native SDK libennor.so (not to be had): the natives of Log's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.LogUploadAsyncRequest;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Log: print goes to android.util.Log (the last lines are kept); upload returns a request that answers once. */
@Implements(className = "com.valsatec.ennor.djinni.Log$CppProxy", isInAndroidSdk = false)
public class ShadowEnnorLog {

    @Implementation
    protected void native_print(long nativeRef, String tag, int level, String logMessage) {
        EnnorSdk.get().print(tag, level, logMessage);
    }

    @Implementation
    protected LogUploadAsyncRequest native_upload(long nativeRef, ArrayList<String> logFiles) {
        LogUploadAsyncRequest.CppProxy request =
                (LogUploadAsyncRequest.CppProxy) EnnorSdk.get().newProxy("LogUploadAsyncRequest$CppProxy");
        EnnorSdk.get().startLogUpload(request.nativeRef);
        return request;
    }
}
