/*
 * A no-argument lambda that refreshes the trouble-logging-in link in a LoginFragment's validation
 * footer. It looks the text view up in the footer three times. First it sets the view's visibility
 * from $hideTroubleLink. Next it adds a paint flag and sets the message HTML of one of two
 * StvError values. Last it replaces that text with the plain string of the same message,
 * underlined from start to end. In both text steps, $isLoginFlow picks $primaryText when true and
 * $fallbackText when false.
 */
package app.login.validation;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatix.streamtv.mobile.R;
import app.error.StvError;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTroubleLinkUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginFragment $fragment;
    public final StvError $primaryText;
    public final StvError $fallbackText;
    /**
     * True hides the link with GONE, so it takes no layout space; false shows it.
     */
    public final boolean $hideTroubleLink;
    public final boolean $isLoginFlow;

    /**
     * z2 becomes $hideTroubleLink and z3 becomes $isLoginFlow; the two errors come after the flags
     * in the argument order.
     */
    public LoginTroubleLinkUpdater(LoginFragment fragment, boolean z2, boolean z3, StvError stvError, StvError stvError2) {
        super(0);
        this.$fragment = fragment;
        this.$hideTroubleLink = z2;
        this.$isLoginFlow = z3;
        this.$primaryText = stvError;
        this.$fallbackText = stvError2;
    }

    @Override // kotlin.jvm.functions.Function0
    public kotlin.Unit invoke() {
        updateTroubleLink();
        return kotlin.Unit.INSTANCE;
    }

    public final void updateTroubleLink() {
        View footer = LoginFragment.getBinding(this.$fragment).loginValidationFooter;
        Intrinsics.checkExpressionValueIsNotNull(footer, "loginBinding.loginValidationFooter");
        AppCompatTextView appCompatTextView = footer.findViewById(R.id.tv_trouble_logging_in);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "loginBinding.loginValida\u2026ter.tv_trouble_logging_in");
        appCompatTextView.setVisibility(this.$hideTroubleLink ? View.GONE : View.VISIBLE);
        View footer2 = LoginFragment.getBinding(this.$fragment).loginValidationFooter;
        Intrinsics.checkExpressionValueIsNotNull(footer2, "loginBinding.loginValidationFooter");
        AppCompatTextView appCompatTextView2 = footer2.findViewById(R.id.tv_trouble_logging_in);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "this");
        // ORs the flag into the current ones, so flags already set on the view are kept.
        appCompatTextView2.setPaintFlags(appCompatTextView2.getPaintFlags() | 8);
        // The setText further down replaces this value, so the view ends with the plain underlined
        // string, not this formatted text.
        appCompatTextView2.setText(this.$isLoginFlow ? this.$primaryText.getMessageHtml() : this.$fallbackText.getMessageHtml());
        View footer3 = LoginFragment.getBinding(this.$fragment).loginValidationFooter;
        Intrinsics.checkExpressionValueIsNotNull(footer3, "loginBinding.loginValidationFooter");
        AppCompatTextView appCompatTextView3 = footer3.findViewById(R.id.tv_trouble_logging_in);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView3, "loginBinding.loginValida\u2026ter.tv_trouble_logging_in");
        if (this.$isLoginFlow) {
            // toString keeps only the characters, without spans. The UnderlineSpan then covers
            // index 0 up to the length, for example all 20 characters of a 20-character message.
            String text = this.$primaryText.getMessageHtml().toString();
            if (text != null) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
                appCompatTextView3.setText(spannableString);
                return;
            }
            Intrinsics.checkNotNullParameter(text, "viewText");
            throw null;
        }
        String text2 = this.$fallbackText.getMessageHtml().toString();
        if (text2 != null) {
            SpannableString spannableString2 = new SpannableString(text2);
            spannableString2.setSpan(new UnderlineSpan(), 0, text2.length(), 0);
            appCompatTextView3.setText(spannableString2);
            return;
        }
        Intrinsics.checkNotNullParameter(text2, "viewText");
        throw null;
    }
}
