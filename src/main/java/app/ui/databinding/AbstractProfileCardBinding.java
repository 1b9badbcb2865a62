/*
 * Holds the views of a profile card layout as final fields that subclasses fill in: a card, a
 * round image, and three text views for email, name and initial. Subclasses find the views and
 * pass them through the one constructor, and this class binds no data of its own.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProfileCardBinding extends ViewDataBinding  {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView profileRoundImage;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView nameInitialText;

    /**
     * Each view goes straight into its field. The root layout is not stored here, so each subclass
     * keeps its own reference to it.
     */
    public AbstractProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , AppCompatImageView profileRoundImage
            , AppCompatTextView emailText
            , AppCompatTextView nameText
            , AppCompatTextView nameInitialText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.profileRoundImage = profileRoundImage;
        this.emailText = emailText;
        this.nameText = nameText;
        this.nameInitialText = nameInitialText;
    }
}
