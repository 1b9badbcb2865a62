/*
 * Lets LoginFragment's onOAuthScreenType be passed around as a one-argument Kotlin function.
 * invoke casts its argument to WebViewScreenType and forwards it. onOAuthScreenType then reads the
 * fragment's webClient and hands an OAuthResultAction for that client and screen type to
 * ThreadExtensionsKt.runOnMain. getName, getOwner and getSignature describe the referenced member
 * to Kotlin reflection.
 */
package app.login.validation;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import app.extensions.ThreadExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LoginOAuthScreenRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public LoginOAuthScreenRef(LoginFragment loginFragment) {
        super(1, loginFragment);
    }

    @Override // kotlin.jvm.functions.Function1
    public kotlin.Unit invoke(Object webViewScreenType) {
        // An argument of any other type fails this cast with a ClassCastException.
        onOAuthScreenType((WebViewScreenType) webViewScreenType);
        return kotlin.Unit.INSTANCE;
    }

    public final void onOAuthScreenType(WebViewScreenType webViewScreenType) {
        // A null screen type is rejected by Intrinsics.checkNotNullParameter, which the code treats as throwing.
        if (webViewScreenType != null) {
            // The client is read at call time, so the action uses whichever client the fragment
            // holds at that moment.
            LoginWebViewClient webClient = ((LoginFragment) this.receiver).webClient;
            ThreadExtensionsKt.runOnMain(new OAuthResultAction(webClient, webViewScreenType));
        } else {
            Intrinsics.checkNotNullParameter(webViewScreenType, "p1");
            throw null;
        }
    }

    @Override
    public final String getName() {
        return "onOAuthScreenType";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOAuthScreenType(Lcom/pelvatix/streamtv/mobile/startup/login/WebViewScreenType;)V";
    }
}
