package app.player2;

import j.d.b.b.w1.a0;
import j.d.b.b.w1.c0_2;
import j.d.b.b.w1.i0_2;
import j.d.b.b.w1.x_2;

import java.util.UUID;

public class WidevineDrmFactory implements a0.c {

    public WidevineDrmFactory(final ExoPlayerWrapper wrapper) {}

    // Forces the L3 Widevine security level; falls back to a dummy DRM when unsupported.
    @Override
    public a0 a(UUID uuid) {
        try {
            c0_2 mediaDrm = c0_2.o(uuid);
            mediaDrm.b.setPropertyString("securityLevel", "L3");
            return mediaDrm;
        } catch (i0_2 e) {
            return new x_2();
        }
    }
}
