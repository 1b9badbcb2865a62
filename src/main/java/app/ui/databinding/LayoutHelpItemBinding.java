/*
 * Abstract holder of the four views of one help row, with an inflate entry point through the
 * layout mapper. The concrete binding supplies the views in constructor order and adds the
 * dirty-flag cycle.
 */
package app.ui.databinding;

import android.view.View;

/**
 * Holds the views of one layout_help_item (title, info line and its button); the help screen
 * includes it three times. HelpItemBinding fills them from its id map.
 */
public abstract class LayoutHelpItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton helpItemButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpItemInfo;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpItemTitle;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Views come in alphabetical field order: button, info, title, root layout. HelpItemBinding
     * passes slots 3, 2, 1, 0 to match.
     */
    public LayoutHelpItemBinding(Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton helpItemButton
        , androidx.appcompat.widget.AppCompatTextView helpItemInfo
        , androidx.appcompat.widget.AppCompatTextView helpItemTitle
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpItemButton = helpItemButton;
        this.helpItemInfo = helpItemInfo;
        this.helpItemTitle = helpItemTitle;
        this.rootLayout = rootLayout;
    }

    @androidx.annotation.NonNull
    public static LayoutHelpItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal asks the mapper known to DataBindingUtil for the binding, so the cast
        // holds only if that mapper returns a LayoutHelpItemBinding for layout_help_item.
        return (LayoutHelpItemBinding) inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.layout_help_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
