/*
 * Abstract holder of the welcome screen's nine views, with an inflate entry point through the
 * layout mapper. Subclasses map the inflated tree into slots and pass the views in constructor
 * order; this base only stores them in final fields.
 */
package app.ui.databinding;

import android.view.View;

/**
 * Holds every view of fragment_welcome (the welcome screen); WelcomeHeroBinding (tablet) and
 * OnboardingBinding2 (default) fill them from their own id maps.
 */
public abstract class OnboardingBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set once in the constructor, like every field here; being final, none can be reassigned
     * later.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton btnContinue;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline headerGuidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline headerGuidelineRight;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline headerGuidelineTop;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHero;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivVzLogo;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubHeading;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * The views come in field (alphabetical) order: button, bottom guideline, header guidelines
     * left, right, top, hero image, logo, subheading, title.
     */
    public OnboardingBaseBinding(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnContinue
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline headerGuidelineLeft
        , androidx.constraintlayout.widget.Guideline headerGuidelineRight
        , androidx.constraintlayout.widget.Guideline headerGuidelineTop
        , androidx.appcompat.widget.AppCompatImageView ivHero
        , androidx.appcompat.widget.AppCompatImageView ivVzLogo
        , androidx.appcompat.widget.AppCompatTextView tvSubHeading
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // The local field count comes from the subclass and sizes the table of observed fields
        // that ViewDataBinding keeps.
        super(_bindingComponent, _root, _localFieldCount);
        // The three header guidelines share one type and the two images share another. A subclass
        // that passes them in swapped order still compiles but fills the wrong fields.
        this.btnContinue = btnContinue;
        this.guidelineBottom = guidelineBottom;
        this.headerGuidelineLeft = headerGuidelineLeft;
        this.headerGuidelineRight = headerGuidelineRight;
        this.headerGuidelineTop = headerGuidelineTop;
        this.ivHero = ivHero;
        this.ivVzLogo = ivVzLogo;
        this.tvSubHeading = tvSubHeading;
        this.tvTitle = tvTitle;
    }

    /**
     * root supplies layout params; with attachToRoot true, the inflated view is also added to it.
     */
    @androidx.annotation.NonNull
    public static OnboardingBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Goes through the layout mapper, which picks the binding class by the root's tag.
        return (OnboardingBaseBinding) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.fragment_welcome, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
