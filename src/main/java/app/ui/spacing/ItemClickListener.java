/*
 * Reports a click with the item's adapter position and the clicked view.
 */
package app.ui.spacing;

import android.view.View;

public interface ItemClickListener extends ResultClickListener {

    void onItemClick(int position, View view);

}
