/*
 * Holds the views of a help screen: three included help-item bindings, buttons to report a problem
 * and view tickets, the report title and info texts, and an optional progress view. A subclass
 * locates them and calls the constructor, which stores each one. Every included binding is
 * registered with setContainedBinding, so the three items are linked to this binding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HelpScreenBinding extends ViewDataBinding {
    @NonNull
    public final LayoutHelpItemBinding secondHelpItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton reportProblemButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton viewTicketsButton;
    @NonNull
    public final LayoutHelpItemBinding firstHelpItem;
    /**
     * Nullable and typed as a plain View, so callers must check for null and cannot call
     * ProgressBar methods on it without a cast.
     */
    @Nullable
    public final android.view.View progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reportProblemInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reportProblemTitle;
    @NonNull
    public final LayoutHelpItemBinding thirdHelpItem;

    public HelpScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LayoutHelpItemBinding secondHelpItem
            , androidx.appcompat.widget.AppCompatButton reportProblemButton
            , androidx.appcompat.widget.AppCompatButton viewTicketsButton
            , LayoutHelpItemBinding firstHelpItem
            , android.view.View progressBar
            , androidx.appcompat.widget.AppCompatTextView reportProblemInfo
            , androidx.appcompat.widget.AppCompatTextView reportProblemTitle
            , LayoutHelpItemBinding thirdHelpItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondHelpItem = secondHelpItem;
        // Each included binding is registered right after its field is set, because the call
        // receives that field's value.
        setContainedBinding(this.secondHelpItem);
        this.reportProblemButton = reportProblemButton;
        this.viewTicketsButton = viewTicketsButton;
        this.firstHelpItem = firstHelpItem;
        setContainedBinding(this.firstHelpItem);
        this.progressBar = progressBar;
        this.reportProblemInfo = reportProblemInfo;
        this.reportProblemTitle = reportProblemTitle;
        this.thirdHelpItem = thirdHelpItem;
        setContainedBinding(this.thirdHelpItem);
    }
}
