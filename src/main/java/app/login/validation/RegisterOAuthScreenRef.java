/*
 * Wraps ValidationDialogFragment's onOAuthScreenType as a one-argument Kotlin function so it can
 * serve as a callback. invoke casts the argument and forwards it. The method builds an
 * OAuthResultAction from the fragment's current webClient and the screen type, then passes it to
 * ThreadExtensionsKt.runOnMain. The name, owner and signature getters report the target member for
 * Kotlin reflection.
 */
package app.login.validation;

import app.extensions.ThreadExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RegisterOAuthScreenRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public RegisterOAuthScreenRef(ValidationDialogFragment validationDialogFragment) {
        super(1, validationDialogFragment);
    }

    @Override // kotlin.jvm.functions.Function1
    public kotlin.Unit invoke(Object webViewScreenType) {
        // A value that is not a WebViewScreenType throws ClassCastException here.
        onOAuthScreenType((WebViewScreenType) webViewScreenType);
        return kotlin.Unit.INSTANCE;
    }

    public final void onOAuthScreenType(WebViewScreenType webViewScreenType) {
        // A null screen type is rejected by Intrinsics.checkNotNullParameter, which the code treats as throwing.
        if (webViewScreenType != null) {
            // The client is fetched on each call, not when the reference is built, so a client
            // replaced later is the one used.
            LoginWebViewClient webClient = ((ValidationDialogFragment) this.receiver).webClient;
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
        return Reflection.getOrCreateKotlinClass(ValidationDialogFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOAuthScreenType(Lcom/pelvatix/streamtv/mobile/startup/login/WebViewScreenType;)V";
    }
}
