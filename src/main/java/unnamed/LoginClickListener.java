/*
 * Handles a click by calling LoginFragment.onLoginClicked on the target fragment; kinds 0 and 1
 * both make that same call.
 */
package unnamed;

import android.view.View;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public LoginClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      // Any kind other than 0 or 1 throws NullPointerException, and the clicked view is ignored.
      switch (this.kind) {
         case 0:
            LoginFragment.onLoginClicked((LoginFragment) this.target);
            break;
         case 1:
            LoginFragment.onLoginClicked((LoginFragment) this.target);
            break;
         default:
            throw null;
      }

   }
}
