/*
 * Holds the views of a screen that pairs a WebView with texts, an icon, buttons, guidelines and
 * separators. Four references are marked Nullable (the back and close buttons, the end guideline
 * and the inner container), so they can be absent and callers must check them before use; the rest
 * are NonNull. The constructor stores the sixteen views a subclass passes, and no inflate method
 * is offered here.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class WebContentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    @androidx.annotation.Nullable
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    /**
     * contentLayout is NonNull while container is Nullable, so only contentLayout can be used
     * without a null check.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.Nullable
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @androidx.annotation.Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;
    @androidx.annotation.NonNull
    public final android.view.View divider;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;

    /**
     * The binding component may be null. Arguments follow this list, not the field order: back
     * button, action button, close button, divider, guideline, icon, container, content layout,
     * end guideline, separator, then title, subtitle, label, body and footer text, and finally the
     * web view. If a caller swaps two neighbours of the same type, such as title and subtitle, the
     * code still compiles but binds the wrong view.
     */
    public WebContentBinding(@Nullable Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , android.view.View separator
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView bodyText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.guideline = guideline;
        this.icon = icon;
        this.container = container;
        this.contentLayout = contentLayout;
        this.guidelineEnd = guidelineEnd;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.webView = webView;
    }

}
