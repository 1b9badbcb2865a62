/*
 * Holds typed references to the views of a full-screen error layout: a logo, title and description
 * text, two buttons and three guidelines inside a constraint root. Subclasses find the views and
 * pass them into the constructor, which only stores them once the ViewDataBinding base is set up.
 * inflate is the entry point for callers without a parent; it inflates the layout detached and
 * casts the binding that data binding creates for it.
 */
package app.ui.databinding;

import android.view.View;

public abstract class FullScreenErrorBinding2 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Parameters come in a fixed order that differs from the field order: primary button,
     * secondary button, root, left, right and top guideline, logo, description, title. A subclass
     * that swaps two of the same type still compiles but binds the wrong view.
     */
    public FullScreenErrorBinding2(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton primaryButton
        , androidx.appcompat.widget.AppCompatButton secondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , androidx.appcompat.widget.AppCompatTextView descriptionText
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.logoImage = logoImage;
        this.primaryButton = primaryButton;
        this.rootLayout = rootLayout;
        this.secondaryButton = secondaryButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static FullScreenErrorBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The null parent and false leave the root unattached, so the caller must add getRoot() to
        // its own hierarchy.
        return (FullScreenErrorBinding2) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.layout_full_screen_error, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
