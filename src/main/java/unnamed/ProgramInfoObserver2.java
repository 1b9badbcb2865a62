/*
 * Forwards three LiveData streams to static handlers of a BaseProgramInfoActivity. Kind 0 takes a
 * Triple of program details, kind 1 a Pair of values and kind 2 a StandardResponse.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;
import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

public final class ProgramInfoObserver2<T> implements Observer<T> {
   // Selects which of the merged observers runs.
   public final int kind;
   public final Object target;

   public ProgramInfoObserver2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T t) {
      switch (this.kind) {
         case 0:
            // The cast happens before the handler runs, so an instance observing data of the wrong
            // type fails with ClassCastException on its first update.
            kotlin.Triple details = (kotlin.Triple) t;
            BaseProgramInfoActivity.showProgramDetails((BaseProgramInfoActivity) this.target, details);
            break;
         case 1:
            kotlin.Pair values = (kotlin.Pair) t;
            BaseProgramInfoActivity.showProgramValues((BaseProgramInfoActivity) this.target, values);
            break;
         case 2:
            StandardResponse response = (StandardResponse) t;
            BaseProgramInfoActivity.handleResponse((BaseProgramInfoActivity) this.target, response);
            break;
         // Other kinds throw NullPointerException.
         default:
            throw null;
      }

   }
}
