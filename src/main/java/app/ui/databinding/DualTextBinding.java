/*
 * Holds two text views, first and second, as final fields that a subclass supplies through its
 * constructor once it has found them. No binding logic lives here.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;

    public DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView firstText
            , AppCompatTextView secondText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
