/*
 * A no-argument lambda that sets up the register and trouble-logging-in views of a
 * ValidationDialogFragment. It sets each view's visibility from its own flag. It then gives the
 * trouble view a paint flag and the message HTML from $primaryText or $fallbackText. Finally it
 * replaces that text with the same message as a fully underlined plain string. In both text steps,
 * $isLoginFlow chooses between the two StvError values.
 */
package app.login.validation;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.error.StvError;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTroubleLinkUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ValidationDialogFragment $fragment;
    public final StvError $primaryText;
    public final StvError $fallbackText;
    public final boolean $hideRegister;
    public final boolean $hideTroubleLink;
    public final boolean $isLoginFlow;

    /**
     * Flags arrive in the order z2 = $hideRegister, z3 = $hideTroubleLink, z4 = $isLoginFlow,
     * followed by the two errors.
     */
    public RegisterTroubleLinkUpdater(ValidationDialogFragment validationDialogFragment, boolean z2, boolean z3, boolean z4, StvError stvError, StvError stvError2) {
        super(0);
        this.$fragment = validationDialogFragment;
        this.$hideRegister = z2;
        this.$hideTroubleLink = z3;
        this.$isLoginFlow = z4;
        this.$primaryText = stvError;
        this.$fallbackText = stvError2;
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        updateTroubleLink();
        return kotlin.Unit.INSTANCE;
    }

    public final void updateTroubleLink() {
        View registerView = ValidationDialogFragment.getBinding(this.$fragment).tvRegister;
        Intrinsics.checkExpressionValueIsNotNull(registerView, "validationBinding.tvRegister");
        // GONE rather than INVISIBLE, so a hidden view leaves no gap.
        registerView.setVisibility(this.$hideRegister ? View.GONE : View.VISIBLE);
        View troubleView = ValidationDialogFragment.getBinding(this.$fragment).tvTroubleLoggingIn;
        Intrinsics.checkExpressionValueIsNotNull(troubleView, "validationBinding.tvTroubleLoggingIn");
        troubleView.setVisibility(this.$hideTroubleLink ? View.GONE : View.VISIBLE);
        TextView troubleText = ValidationDialogFragment.getBinding(this.$fragment).tvTroubleLoggingIn;
        Intrinsics.checkExpressionValueIsNotNull(troubleText, "this");
        // The OR keeps any paint flags already set on the view.
        troubleText.setPaintFlags(troubleText.getPaintFlags() | 8);
        // The underlined plain string set below replaces this value, so it is what the view
        // finally shows.
        troubleText.setText(this.$isLoginFlow ? this.$primaryText.getMessageHtml() : this.$fallbackText.getMessageHtml());
        TextView troubleText2 = ValidationDialogFragment.getBinding(this.$fragment).tvTroubleLoggingIn;
        Intrinsics.checkExpressionValueIsNotNull(troubleText2, "validationBinding.tvTroubleLoggingIn");
        if (this.$isLoginFlow) {
            // toString keeps only the characters. The span then runs from 0 to the length, for
            // example 0 to 18 for an 18-character message, so the whole text is underlined.
            String text = this.$primaryText.getMessageHtml().toString();
            if (text != null) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
                troubleText2.setText(spannableString);
                return;
            }
            Intrinsics.checkNotNullParameter(text, "viewText");
            throw null;
        }
        String text2 = this.$fallbackText.getMessageHtml().toString();
        if (text2 != null) {
            SpannableString spannableString2 = new SpannableString(text2);
            spannableString2.setSpan(new UnderlineSpan(), 0, text2.length(), 0);
            troubleText2.setText(spannableString2);
            return;
        }
        Intrinsics.checkNotNullParameter(text2, "viewText");
        throw null;
    }
}
