/*
 * Callbacks for a view-more tap, a retry and an item tap inside a rail.
 */
package app.ui.spacing;

import android.view.View;

public interface ComponentActionListener extends ResultClickListener {

    void onViewMoreClicked(Integer position);

    void onRetryClick(int position);

    void onItemClick(int position, Integer railPosition, View itemView);


}
