package app.login.validation;

import j.d.b.c.i.a.aj;

import x.a0.c.h;
import x.a0.c.x_2;

/**
 * Bound reference to the dialog's screen-type handler; posts an OAuthResultAction using the
 * dialog's web client.
 */
public final class RegisterOAuthScreenRef extends x.a0.c.g implements x.a0.b.l<WebViewScreenType, x.s> {
    public RegisterOAuthScreenRef(ValidationDialogFragment validationDialogFragment) {
        super(1, validationDialogFragment);
    }

    @Override // x.a0.b.l
    public x.s invoke(WebViewScreenType webViewScreenType) {
        onOAuthScreenType(webViewScreenType);
        return x.s.a;
    }

    public final void onOAuthScreenType(WebViewScreenType webViewScreenType) {
        // A null screen type is rejected by h.m, which the code treats as throwing.
        if (webViewScreenType != null) {
            LoginWebViewClient webClient = ((ValidationDialogFragment) this.receiver).webClient;
            aj.u4(new OAuthResultAction(webClient, webViewScreenType));
        } else {
            h.m("p1");
            throw null;
        }
    }

    @Override
    public final String getName() {
        return "onOAuthScreenType";
    }

    @Override
    public final x.a.f getOwner() {
        return x_2.a(ValidationDialogFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOAuthScreenType(Lcom/pelvatix/streamtv/mobile/startup/login/WebViewScreenType;)V";
    }
}
