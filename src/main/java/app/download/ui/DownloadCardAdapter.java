/*
 * Builds the view holders for the download card list. Each card is inflated from the download_card
 * layout and wrapped with the adapter's item click listener and context. It then gets a top margin
 * that is larger on tablets and the card accessibility delegate. The view type argument is
 * ignored, so every row uses the same layout.
 */
package app.download.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.system.ProfileRegistry;
import app.ui.spacing.BaseAdapter;
import app.ui.spacing.ItemClickListener;

import com.pelvatix.streamtv.mobile.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCardAdapter extends BaseAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        // A null parent skips all work and ends in the null-parameter exception below.
        if (viewGroup != null) {
            View view = inflateView(R.layout.download_card, viewGroup);
            DownloadViewHolder downloadViewHolder = new DownloadViewHolder(view, (ItemClickListener) this.listener, this.context);
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.margin_16dp);
            // Phones keep the 16dp margin, while tablets switch to the 28dp dimension.
            if (ProfileRegistry.getDeviceProfile2().isTablet()) {
                i2 = resources.getDimensionPixelSize(R.dimen.margin_28dp);
            } else {
                i2 = dimensionPixelSize;
            }
            // The copy carries over only the width and height of the inflated params, so any
            // margin set in the layout starts at zero and only the top margin is set here.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
            layoutParams.topMargin = i2;
            view.setLayoutParams(layoutParams);
            ViewCompat.setAccessibilityDelegate(view, new DownloadCardAccessibility(context));
            return downloadViewHolder;
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public DownloadCardAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }
}
