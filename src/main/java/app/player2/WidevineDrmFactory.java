/*
 * Supplies the media DRM object for the L3 branch of ExoPlayerWrapper.buildDrmMediaSource.
 */
package app.player2;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.UUID;

public class WidevineDrmFactory implements ExoMediaDrm.Provider {

    public WidevineDrmFactory(final ExoPlayerWrapper wrapper) {}

    // Forces the L3 Widevine security level; falls back to a dummy DRM when unsupported.
    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            // Each call builds a new framework instance for the given scheme UUID, so the property
            // is set before any session is opened on it.
            FrameworkMediaDrm mediaDrm = FrameworkMediaDrm.newInstance(uuid);
            mediaDrm.setPropertyString("securityLevel", "L3");
            return mediaDrm;
        } catch (UnsupportedDrmException e) {
            return new DummyExoMediaDrm();
        }
    }
}
