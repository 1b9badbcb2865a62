/*
 * Lazily supplies one of two image views from an IPTVDownloadContainer as a zero-argument
 * function. The kind fixed at construction picks which view ID is looked up.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;

public final class DownloadImageLookup extends kotlin.jvm.internal.Lambda<AppCompatImageView> implements kotlin.jvm.functions.Function0<AppCompatImageView> {
   // Selects which image view is looked up.
   public final int kind;
   public final Object target;

   public DownloadImageLookup(int kind, Object target) {
      // Passes arity 0 to the Lambda base, which matches Function0.
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final AppCompatImageView invoke() {
      // Each call runs findViewById again rather than caching the view; other kinds throw
      // NullPointerException.
      switch (this.kind) {
         case 0:
            return (AppCompatImageView) ((IPTVDownloadContainer) this.target)
                    .findViewById(com.pelvatix.streamtv.mobile.R.id.download_error_image);
         case 1:
            return (AppCompatImageView) ((IPTVDownloadContainer) this.target)
                    .findViewById(com.pelvatix.streamtv.mobile.R.id.progress_state_image);
         default:
            throw null;
      }
   }
}
