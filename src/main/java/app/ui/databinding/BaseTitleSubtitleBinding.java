/*
 * Gives a title-and-subtitle layout its root and two text views as final fields, filled once by a
 * subclass constructor.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Subtitle comes before title here, so TitleSubtitleBinding passes its slot 2 ahead of its
     * slot 1.
     */
    public BaseTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout root, AppCompatTextView subtitle, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
    }

}
