/*
 * Holds one text view as a final field that a subclass passes in through its constructor. No data
 * is bound here, and the root view is left to the base class.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatTextView textView;

    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView textView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
