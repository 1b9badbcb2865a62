/*
 * Routes PIN-related LiveData updates to a QuateBexMenuFragment: kind 0 passes a PinResult, kind 1
 * a Pair and kind 2 an enabled flag.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.quatebex.PinResult;
import com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexMenuFragment;

public final class QuateBexObserver<T> implements Observer<T> {
   // Selects which of the merged observers runs.
   public final int kind;
   public final Object target;

   public QuateBexObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T t) {
      // Each kind must be paired with LiveData of the matching type, because the value is cast
      // without a check.
      switch (this.kind) {
         case 0:
            PinResult result = (PinResult) t;
            QuateBexMenuFragment.onPinResult((QuateBexMenuFragment) this.target, result);
            break;
         case 1:
            kotlin.Pair values = (kotlin.Pair) t;
            QuateBexMenuFragment.onPinValues((QuateBexMenuFragment) this.target, values);
            break;
         case 2:
            // Because of unboxing, a null value posted to this stream throws NullPointerException
            // instead of reaching onPinEnabled.
            boolean enabled = (Boolean) t;
            QuateBexMenuFragment.onPinEnabled((QuateBexMenuFragment) this.target, enabled);
            break;
         default:
            throw null;
      }

   }
}
