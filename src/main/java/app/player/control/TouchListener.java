/*
 * Contract for a touch handler that also exposes the PlayerControls it acts on.
 */
package app.player.control;

import android.view.MotionEvent;
import android.view.View;

public interface TouchListener {

  boolean onTouch(View v, MotionEvent event);

  /**
   * Returns the controls this handler operates.
   */
  PlayerControls getController();
}
