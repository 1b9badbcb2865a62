// Stands in for the phone's display (a device, not to be had under Robolectric): the surface
// that a SurfaceView's holder gives, for the player to render video on.
package standin.device;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric's SurfaceView holder has no surface; this one has a surface of its own (over a
 * texture) and the view's frame, as a display gives once the view is shown. The test still tells the holder's
 * callbacks when the surface is created, as the display does.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
    private final DisplayHolder holder = new DisplayHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    private final class DisplayHolder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public synchronized Surface getSurface() {
            if (surface == null) {
                // Made on first use and never released, unlike a real SurfaceView's surface when
                // detached.
                surface = new Surface(new SurfaceTexture(0));
            }
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, realView.getWidth(), realView.getHeight());
        }
    }
}
