/*
 * Kotlin one-argument function that sets a Drawable as the icon of MainActivity's searchItem,
 * tints it and makes it visible.
 */
package app.main.actions;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.pelvatix.streamtv.mobile.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action for showing and setting new menu icon
 *
 */
public final class ShowMenuIconAction extends Lambda<Unit> implements Function1<Drawable, Unit> {
    public final ColorStateList tintList;
    public final MainActivity activity;
    
    @Override
    public Unit invoke(Drawable p) {
        Drawable it = (Drawable) p;

        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        } else {
            // searchItem is read from the activity on each call rather than captured at
            // construction, so an item assigned later is used; when it is null, both the icon and
            // the visibility steps are skipped.
            MenuItem menuItem = this.activity.searchItem;
            if (menuItem != null) {
                final MenuItem icon = menuItem.setIcon(it);
                if (icon != null) {
                    icon.setIconTintList(this.tintList);
                }
            }
            MenuItem menuItem2 = this.activity.searchItem;
            if (menuItem2 != null) {
                // Visibility is set after the icon, so the item appears with the new icon already
                // applied.
                menuItem2.setVisible(true);
            }
            return Unit.INSTANCE;
        }
    }
    
    public ShowMenuIconAction(final ColorStateList tintList, final MainActivity activity) {
        super(1);
        this.tintList = tintList;
        this.activity = activity;
    }
}
