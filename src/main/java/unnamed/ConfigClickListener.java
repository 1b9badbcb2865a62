/*
 * Routes a view click to one of two static handlers on a DeviceRegisterTabFragment, chosen by the
 * kind given at construction, so there is one instance per target and kind.
 */
package unnamed;

import android.view.View;

import app.devicemanagement.registertab.DeviceRegisterTabFragment;

public final class ConfigClickListener implements View.OnClickListener {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public ConfigClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      // Kind 0 runs the primary handler and kind 1 the secondary; any other kind throws
      // NullPointerException.
      switch (this.kind) {
         case 0:
            DeviceRegisterTabFragment.onPrimaryClicked((DeviceRegisterTabFragment) this.target);
            break;
         case 1:
            DeviceRegisterTabFragment.onSecondaryClicked((DeviceRegisterTabFragment) this.target);
            break;
         default:
            throw null;
      }

   }
}
