package unnamed;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;
import com.pelvatix.streamtv.mobile.programinfo.SeriesProgramInfoActivity;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;

/**
 * The observers of the series program info screen in one class: kind 0 takes the series program
 * info, kind 1 the loading flag and kind 2 the error state (a pair of the failure flag and the
 * response code). The target must be a SeriesProgramInfoActivity.
 */
public final class SeriesInfoObserver<T> implements Observer<T> {
   // Selects which of the merged observers runs.
   public final int kind;
   /**
    * target is untyped and cast per kind, so a wrong target throws ClassCastException at the first
    * change.
    */
   public final Object target;

   public SeriesInfoObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T t) {
      switch (this.kind) {
         case 0:
            SeriesProgramInfoResponse response = (SeriesProgramInfoResponse) t;
            // A null response is ignored, so the screen keeps its current data.
            if (response != null) {
               SeriesProgramInfoActivity.loadSeriesProgramInfoData((SeriesProgramInfoActivity) this.target, response);
            }
            break;
         case 1:
            Boolean loading = (Boolean) t;
            // A null loading flag counts as not loading.
            SeriesProgramInfoActivity.showLoading((SeriesProgramInfoActivity) this.target, Boolean.TRUE.equals(loading));
            break;
         case 2:
            kotlin.Pair errorState = (kotlin.Pair) t;
            // A null error state is ignored. The target is only cast to the base activity here.
            if (errorState != null) {
               BaseProgramInfoActivity.showProgramValues((BaseProgramInfoActivity) this.target, errorState);
            }
            break;
         default:
            // Throwing null raises a NullPointerException for any kind other than 0, 1 or 2.
            throw null;
      }
   }
}
