/*
 * Holds a title and a subtitle text view, stored unchanged from what a subclass constructor
 * passes; no inflate method is offered here.
 */
package app.ui.databinding;

import android.view.View;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public TextPairBinding(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
