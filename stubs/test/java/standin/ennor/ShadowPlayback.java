// Stands in for the native SDK libennor.so (not to be had): the natives of Playback's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.CastTokenAsyncRequest;
import com.valsatec.ennor.djinni.Playback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Playback: the cast token request ({@link EnnorSdk#requestCastToken}). */
@Implements(className = "com.valsatec.ennor.djinni.Playback$CppProxy", isInAndroidSdk = false)
public class ShadowPlayback {

    @Implementation
    protected static Playback getInstance() {
        return (Playback) EnnorSdk.get().proxy("Playback$CppProxy");
    }

    @Implementation
    protected CastTokenAsyncRequest native_getCastToken(long ref, String appId, String mediaId, String token) {
        return EnnorSdk.get().requestCastToken(appId, mediaId, token);
    }
}
