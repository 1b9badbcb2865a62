// Stands in for the phone's DRM module (a device, not to be had under Robolectric): MediaDrm's
// natives, as far as the player opens sessions on it for clear content.
package standin.device;

import android.media.MediaDrm;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The player opens a DRM session for clear tracks too (the app's DefaultDrmSessionManager uses
 * sessions for clear content): each open gives a new session id. It grants no licence: no key
 * request is answered, so protected content does not play.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    private int sessions;

    /**
     * Ignores level; never throws NotProvisionedException, unlike MediaDrm.
     */
    @Implementation
    protected byte[] openSessionNative(int level) {
        sessions++;
        return ("session-" + sessions).getBytes(StandardCharsets.US_ASCII);
    }
}
