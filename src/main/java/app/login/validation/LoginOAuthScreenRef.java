package app.login.validation;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import j.d.b.c.i.a.aj;

import x.a0.c.h;
import x.a0.c.x_2;

/**
 * Bound reference to LoginFragment's screen-type handler; posts an OAuthResultAction for the
 * fragment's web client on each call.
 */
public final class LoginOAuthScreenRef extends x.a0.c.g implements x.a0.b.l<WebViewScreenType, x.s> {
    public LoginOAuthScreenRef(LoginFragment loginFragment) {
        super(1, loginFragment);
    }

    @Override // x.a0.b.l
    public x.s invoke(WebViewScreenType webViewScreenType) {
        onOAuthScreenType(webViewScreenType);
        return x.s.a;
    }

    public final void onOAuthScreenType(WebViewScreenType webViewScreenType) {
        // A null screen type is rejected by h.m, which the code treats as throwing.
        if (webViewScreenType != null) {
            LoginWebViewClient webClient = ((LoginFragment) this.receiver).webClient;
            // The action reads the fragment's current webClient when called, not when this
            // reference is built.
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
        return x_2.a(LoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOAuthScreenType(Lcom/pelvatix/streamtv/mobile/startup/login/WebViewScreenType;)V";
    }
}
