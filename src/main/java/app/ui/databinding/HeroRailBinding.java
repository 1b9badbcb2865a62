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
    public final AppCompatButton watchNowButton;

    @NonNull
    public final ConstraintLayout nextPreviousParent;

    @NonNull
    public final View heroErrorView;

    @NonNull
    public final ConstraintLayout heroViewContainer;

    @NonNull
    public final AppCompatImageView heroNextImage;

    @NonNull
    public final AppCompatImageView heroPreviousImage;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final View progressBarLayout;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatButton findViewMoreButton;

    @NonNull
    public final LinearLayout metaDataLayout;

    @NonNull
    public final AppCompatTextView metadataText;

    @NonNull
    public final AppCompatTextView readMoreText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View viewGuideline;

    @NonNull
    public final ViewPager2 heroRailPager;

    /**
     * Subclasses pass views from their own bindings array in this exact parameter order; the names
     * differ from the fields for two of them, so nextPreviousParent receives
     * consNextPreviousParent and dotsIndicator receives layoutDotsIndicator.
     */
    public HeroRailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppCompatButton watchNowButton, ConstraintLayout consNextPreviousParent, View heroErrorView, ConstraintLayout heroViewContainer, AppCompatImageView heroNextImage, AppCompatImageView heroPreviousImage, DotsIndicator layoutDotsIndicator, View layoutProgressBar, AppCompatTextView descriptionText, AppCompatButton findViewMoreButton, LinearLayout metaDataLayout, AppCompatTextView metadataText, AppCompatTextView readMoreText, AppCompatTextView titleText, View viewGuideline, ViewPager2 heroRailPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watchNowButton = watchNowButton;
        this.nextPreviousParent = consNextPreviousParent;
        this.heroErrorView = heroErrorView;
        this.heroViewContainer = heroViewContainer;
        this.heroNextImage = heroNextImage;
        this.heroPreviousImage = heroPreviousImage;
        this.dotsIndicator = layoutDotsIndicator;
        this.progressBarLayout = layoutProgressBar;
        this.descriptionText = descriptionText;
        this.findViewMoreButton = findViewMoreButton;
        this.metaDataLayout = metaDataLayout;
        this.metadataText = metadataText;
        this.readMoreText = readMoreText;
        this.titleText = titleText;
        this.viewGuideline = viewGuideline;
        this.heroRailPager = heroRailPager;
    }

    @NonNull
    public static HeroRailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached and layout params from a
        // container are not applied; the cast holds only because R.layout.layout_hero_rail maps to
        // a HeroRailBinding subclass.
        return (HeroRailBinding) inflateInternal(inflater, R.layout.layout_hero_rail, null, false, DataBindingUtil.getDefaultComponent());
    }
}
