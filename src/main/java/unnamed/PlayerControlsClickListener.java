/*
 * Dispatches clicks from a PlayerControlButtonsLayout. Kind 0 goes to its player controller
 * executor, and kinds 1 and 2 call onSeekClicked with true and false respectively.
 */
package unnamed;

import android.view.View;

import app.player.control.PlayerControls;
import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerControlButtonsLayout;

public final class PlayerControlsClickListener implements View.OnClickListener {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public PlayerControlsClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      // Kinds outside 0 to 2 throw NullPointerException.
      switch (this.kind) {
         case 0:
            PlayerControls executor = ((PlayerControlButtonsLayout) this.target).playerControllerExecutor;
            // The executor is a late-initialized property, so a click before it is set throws an
            // uninitialized-property exception naming playerControllerExecutor.
            if (executor == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("playerControllerExecutor");
               throw null;
            }

            executor.isShowing();
            break;
         case 1:
            PlayerControlButtonsLayout.onSeekClicked((PlayerControlButtonsLayout) this.target, true);
            break;
         case 2:
            PlayerControlButtonsLayout.onSeekClicked((PlayerControlButtonsLayout) this.target, false);
            break;
         default:
            throw null;
      }

   }
}
