/*
 * Click handler bound to one row position: a click passes that fixed position, boxed as an
 * Integer, to the sheet's onItemClick callback.
 */
package app.bottomsheet;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ListBottomSheet sheet;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.sheet.onItemClick.invoke(Integer.valueOf(this.position));
    }

    public ItemClickListener(ListBottomSheet listBottomSheet, int i) {
        this.sheet = listBottomSheet;
        this.position = i;
    }
}
