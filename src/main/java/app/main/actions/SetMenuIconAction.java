/*
 * Kotlin one-argument function that sets a given Drawable as the icon of a fixed MenuItem and
 * applies a fixed tint list to it.
 */
package app.main.actions;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action for setting new menu icon
 *
 */
public final class SetMenuIconAction extends Lambda<Unit> implements Function1<Drawable, Unit> {
    public final MenuItem menuItem;
    public final ColorStateList tintList;
    
    @Override
    public Unit invoke(Drawable p) {
        MenuItem menuItem;
        Drawable it = (Drawable) p;

        // A null drawable makes the Intrinsics check throw, while a null menu item makes the call
        // a no-op that still returns Unit.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        } else {
            menuItem = this.menuItem;

            if (menuItem != null) {
                final MenuItem icon = menuItem.setIcon(it);
                if (icon != null) {
                    // The tint goes on the item returned by setIcon, which is the same item
                    // returned for chaining.
                    icon.setIconTintList(tintList);
                }
            }
            return Unit.INSTANCE;
        }
    }
    
    public SetMenuIconAction(final MenuItem menuItem, final ColorStateList tintList) {
        super(1);
        this.menuItem = menuItem;
        this.tintList = tintList;
    }
}
