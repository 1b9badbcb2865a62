package dortatro;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import app.extensions.ResourceExtensionsKt;
import app.extensions.ViewExtensionsKt;

import app.asset.AssetType;

import kotlin.jvm.internal.Intrinsics;

/**
 * A helper function to bind a content badge to an ImageView
 */
public final class DortaTro {
    /**
     * Binds a content badge to the view.
     * <p>
     * The badge is shown only for a movie that has a badge name and a positive number of remaining
     * days; otherwise it is hidden. Nothing is changed when the item has no type.
     *
     * @param view the badge view
     * @param item the item from which badge information is read.
     */
    public static final void bindBadge(AppCompatImageView view, Content item) {
        // A null item is rejected up front, before the view or any field of the item is touched.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        String type = item.objectType;
        // An item without an object type leaves the view untouched, so an earlier badge stays as
        // it was.
        if (type != null) {
            String badgeName = item.metadata != null ? item.metadata.badgeName : null;
            Integer daysRemaining = item.metadata != null ? item.metadata.daysRemaining : null;
            // A missing days count counts as zero, so an item with no metadata or no count is
            // never badged.
            if (AssetType.Companion.parseObjectType(type) == AssetType.Movie
                    && badgeName != null && badgeName.length() != 0
                    && (daysRemaining != null ? daysRemaining : 0) > 0) {
                Context context = view.getContext();
                Metadata metadata = item.metadata;
                // The badge name is read again from metadata; it was already checked to be
                // non-empty above, so the else branch does not run here.
                String resourceName = metadata != null ? metadata.badgeName : null;
                if (resourceName != null) {
                    // The badge name is used to look up the drawable resource, so it has to match
                    // a drawable that exists.
                    view.setImageDrawable(ContextCompat.getDrawable(context, ResourceExtensionsKt.drawableIdByName(resourceName)));
                    ViewExtensionsKt.show(view);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // Any item that fails the checks has its badge hidden; this includes non-movies,
                // empty names and zero or negative days.
                ViewExtensionsKt.gone(view);
            }
        }
    }
}
