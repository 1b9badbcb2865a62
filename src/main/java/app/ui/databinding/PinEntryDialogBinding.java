/*
 * Holds final references to the eight views of a PIN entry dialog: a toolbar with back and exit
 * buttons and a title, an info text, the PinEntryTextView, a forgot-PIN button and a progress
 * view. A subclass supplies these views to the constructor. The static inflate method builds a
 * binding from the layout_pin_entry_dialog resource.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.uicomponents.pinentryview.PinEntryTextView;

public abstract class PinEntryDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnExit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnForgetPin;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutToolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pinEntryScreenInfo;
    @NonNull
    public final PinEntryTextView pinEntryView;
    @NonNull
    public final android.view.View progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public PinEntryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageButton btnBack
            , androidx.appcompat.widget.AppCompatImageButton btnExit
            , androidx.appcompat.widget.AppCompatButton btnForgetPin
            , androidx.constraintlayout.widget.ConstraintLayout layoutToolbar
            , androidx.appcompat.widget.AppCompatTextView pinEntryScreenInfo
            , PinEntryTextView pinEntryView
            , android.view.View progressBar
            , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // The ViewDataBinding setup runs first; after that each field is assigned once and, being
        // final, cannot be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnExit = btnExit;
        this.btnForgetPin = btnForgetPin;
        this.layoutToolbar = layoutToolbar;
        this.pinEntryScreenInfo = pinEntryScreenInfo;
        this.pinEntryView = pinEntryView;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PinEntryDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through ViewDataBinding.inflateInternal with the default
        // DataBindingComponent. When attachToRoot is true the new view is added to root; root may
        // be null when the caller attaches the view itself.
        return (PinEntryDialogBinding) androidx.databinding.ViewDataBinding.<PinEntryDialogBinding>inflateInternal(inflater, com.pelvatix.streamtv.mobile.R.layout.layout_pin_entry_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
