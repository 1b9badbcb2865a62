/*
 * Handles clicks for a ParentalControlFragment: kind 0 saves, and kind 1 leaves edit mode and
 * discards the current rating selection.
 */
package unnamed;

import android.view.View;

import app.settings.parentalcontrol.CustomRatingAdapter;
import com.pelvatix.streamtv.mobile.settings.parentalcontrol.ParentalControlFragment;

public final class ParentalControlClickListener implements View.OnClickListener {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public ParentalControlClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            ParentalControlFragment.onSaveClicked((ParentalControlFragment) this.target);
            break;
         case 1:
            // Acts only while editing; outside edit mode the click does nothing.
            if (ParentalControlFragment.getEditController((ParentalControlFragment) this.target).isEditing()) {
               CustomRatingAdapter adapter = ((ParentalControlFragment) this.target).getRatingAdapter();
               // Clears the adapter's selected ratings and then redraws every row, so no row stays
               // shown as selected, before edit mode is switched off.
               adapter.selectedRatings.clear();
               adapter.notifyDataSetChanged();
               ((ParentalControlFragment) this.target).setEditMode(false);
            }
            break;
         default:
            throw null;
      }

   }
}
