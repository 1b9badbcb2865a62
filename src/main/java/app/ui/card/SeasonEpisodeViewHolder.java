/*
 * Season-episode card that reuses the content card layout but builds its title from the season
 * number, episode number, object type and title, and its subtitle from the content subtitle
 * extension.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;

import app.ui.spacing.ItemListener;
import app.util.PriceFormatter;

import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import app.util.ContentExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonEpisodeViewHolder<T> extends ContentCardViewHolder<T> {
    public SeasonEpisodeViewHolder(View view, ItemListener itemListener) {
        super(view, itemListener);
    }

    @Override
    public String getTitle(T t) {
        if (t instanceof Content) {
            Content content = (Content) t;
            Metadata metadata = content.metadata;
            // Null metadata or a null number reaches formatEpisodeTitle as the text "null",
            // because String.valueOf receives a null reference.
            String season = String.valueOf(metadata != null ? metadata.getSeasonNumber() : null);
            Metadata metadata2 = content.metadata;
            String episode = String.valueOf(metadata2 != null ? metadata2.getEpisodeNumber() : null);
            return PriceFormatter.INSTANCE.formatEpisodeTitle(content.objectType, season, episode, content.title);
        }
        // Items that are not Content get no title, and below they likewise get no subtitle.
        return null;
    }

    @Override
    public String getSubtitle(T t) {
        if (!(t instanceof Content)) {
            return null;
        }
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        // Uses the item view's context, which every bound holder has, to produce the subtitle
        // text.
        return ContentExtensionsKt.subtitle((Content) t, context).toString();
    }
}
