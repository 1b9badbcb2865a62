/*
 * Forwards LiveData updates to a DownloadFragment. Kind 0 expects the downloads list and kind 1 a
 * Boolean expand flag, so each instance must observe data of the matching type.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelvatix.streamtv.mobile.download.DownloadFragment;

import java.util.ArrayList;

public final class DownloadObserver<T> implements Observer<T> {
   // Selects which of the merged observers runs.
   public final int kind;
   public final Object target;

   public DownloadObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T t) {
      switch (this.kind) {
         case 0:
            ArrayList downloads = (ArrayList) t;
            DownloadFragment.onDownloadsChanged((DownloadFragment) this.target, downloads);
            break;
         case 1:
            // Unboxing here means a null value throws NullPointerException.
            boolean expand = (Boolean) t;
            DownloadFragment.onExpandChanged((DownloadFragment) this.target, expand);
            break;
         default:
            throw null;
      }

   }
}
