/*
 * Holds the views of a hero rail: a ViewPager2 of items, a dots indicator, next and previous
 * arrows, a title, metadata, a description, read-more text and two buttons, plus progress and
 * error views. Subclasses find these views and pass them into the constructor in a fixed order.
 * The static inflate builds the layout through the subclass HeroViewBinding, so callers receive
 * that concrete type behind the HeroRailBinding reference.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.hero.DotsIndicator;

public abstract class HeroRailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnWatchNow;

    @NonNull
    public final ConstraintLayout consNextPreviousParent;

    @NonNull
    public final View heroErrorView;

    @NonNull
    public final ConstraintLayout heroViewContainer;

    @NonNull
    public final AppCompatImageView ivHeroNext;

    @NonNull
    public final AppCompatImageView ivHeroPrevious;

    @NonNull
    public final DotsIndicator dotsIndicator;

    /**
     * The progress, error and guideline views are typed as plain View. Callers can use only
     * generic View operations on them, such as visibility, without a cast.
     */
    @NonNull
    public final View layoutProgressBar;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatButton tvFindViewMore;

    @NonNull
    public final LinearLayout tvHeroMetaData;

    @NonNull
    public final AppCompatTextView tvMetadata;

    @NonNull
    public final AppCompatTextView tvReadMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewGuideline;

    @NonNull
    public final ViewPager2 vpHeroRail;

    /**
     * Subclasses pass views from their own bindings array in this exact parameter order; the names
     * differ from the fields for some of them, so dotsIndicator receives layoutDotsIndicator.
     */
    public HeroRailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppCompatButton watchNowButton, ConstraintLayout consNextPreviousParent, View heroErrorView, ConstraintLayout heroViewContainer, AppCompatImageView heroNextImage, AppCompatImageView heroPreviousImage, DotsIndicator layoutDotsIndicator, View layoutProgressBar, AppCompatTextView descriptionText, AppCompatButton findViewMoreButton, LinearLayout metaDataLayout, AppCompatTextView metadataText, AppCompatTextView readMoreText, AppCompatTextView titleText, View viewGuideline, ViewPager2 heroRailPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged. Several parameters share a type, such as the two
        // image views, the two buttons and the four text views, so swapping two of them compiles
        // but puts views in the wrong fields.
        this.btnWatchNow = watchNowButton;
        this.consNextPreviousParent = consNextPreviousParent;
        this.heroErrorView = heroErrorView;
        this.heroViewContainer = heroViewContainer;
        this.ivHeroNext = heroNextImage;
        this.ivHeroPrevious = heroPreviousImage;
        this.dotsIndicator = layoutDotsIndicator;
        this.layoutProgressBar = layoutProgressBar;
        this.tvDescription = descriptionText;
        this.tvFindViewMore = findViewMoreButton;
        this.tvHeroMetaData = metaDataLayout;
        this.tvMetadata = metadataText;
        this.tvReadMore = readMoreText;
        this.tvTitle = titleText;
        this.viewGuideline = viewGuideline;
        this.vpHeroRail = heroRailPager;
    }

    @NonNull
    public static HeroRailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, so the root's layout params are not resolved against a
        // container, and passes a null binding component. HeroViewBinding then maps the views
        // starting from that inflated root.
        return new HeroViewBinding(null, inflater.inflate(R.layout.layout_hero_rail, null, false));
    }
}
