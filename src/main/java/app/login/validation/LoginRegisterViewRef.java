/*
 * Function-reference wrapper that exposes LoginFragment.updateRegisterView as a three-argument
 * callback. The boxed invoke unboxes each argument and forwards it to the primitive invoke, which
 * calls the static updateRegisterView with the stored fragment as receiver. getName, getOwner and
 * getSignature describe that target for Kotlin reflection.
 */
package app.login.validation;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import kotlin.jvm.internal.Reflection;

public final class LoginRegisterViewRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function3 {
    public LoginRegisterViewRef(LoginFragment loginFragment) {
        super(3, loginFragment);
    }

    @Override // kotlin.jvm.functions.Function3
    public kotlin.Unit invoke(Object bool, Object bool2, Object bool3) {
        // A null argument fails here with a NullPointerException when it is unboxed.
        invoke(((Boolean) bool).booleanValue(), ((Boolean) bool2).booleanValue(), ((Boolean) bool3).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean p1, boolean p2, boolean p3) {
        LoginFragment.updateRegisterView((LoginFragment) this.receiver, p1, p2, p3);
    }

    @Override
    public final String getName() {
        return "updateRegisterView";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "updateRegisterView(ZZZ)V";
    }
}
