package app.ui.spacing;

import android.view.View;

public interface ComponentActionListener extends ResultClickListener {

    /**
     * The position is boxed so null can be passed; the other callbacks take a plain int.
     */
    void onSelectionChanged(Integer position);

    void onItemDismissed(int position);

    void onItemMenuClick(int position, Integer menuId, View anchorView);


}
