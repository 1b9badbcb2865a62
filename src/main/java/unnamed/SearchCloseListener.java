/*
 * Handles clicks for a FilterDrawerManager. Kind 0 clears the title and pops the host activity's
 * fragment back stack. Kind 1 sets the close button's description and closes the drawer. The host
 * activity is reached through activityRef, whose get() can yield null, so both paths check it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import filter.FilterDrawerManager;
import com.pelvatix.streamtv.mobile.R;

public final class SearchCloseListener implements View.OnClickListener {
   // Selects which of the merged listeners runs.
   public final int kind;
   public final Object target;

   public SearchCloseListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            ((FilterDrawerManager) this.target).updateTitle(false, "");
            // The title is reset first in every case, and popping is skipped when the activity is
            // gone.
            FragmentActivity activity = (AppCompatActivity) ((FilterDrawerManager) this.target).activityRef.get();
            if (activity != null) {
               FragmentManager fragmentManager = activity.getSupportFragmentManager();
               if (fragmentManager != null) {
                  fragmentManager.popBackStack();
               }
            }
            break;
         case 1:
            ImageView closeButton = ((FilterDrawerManager) this.target).closeButton;
            if (closeButton != null) {
               Activity hostActivity = (AppCompatActivity) ((FilterDrawerManager) this.target).activityRef.get();
               // Without an activity the description becomes null, and the drawer is still closed
               // afterwards.
               closeButton.setContentDescription(hostActivity != null ? hostActivity.getString(R.string.close_button) : null);
            }

            ((FilterDrawerManager) this.target).closeDrawer();
            break;
         default:
            throw null;
      }

   }
}
