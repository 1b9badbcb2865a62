/*
 * Provides a SurfaceView marked secure, keeping its content out of screenshots and non-secure
 * displays.
 */
package app.player2;

import android.content.Context;
import android.view.SurfaceView;

public class SecureSurfaceView extends SurfaceView {

  public SecureSurfaceView(Context context) {
    super(context);
    setSecure(true);
  }

}
