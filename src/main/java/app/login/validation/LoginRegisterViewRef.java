package app.login.validation;

import com.pelvatix.streamtv.mobile.startup.login.LoginFragment;

import x.a0.c.x_2;

/**
 * Bound reference to LoginFragment.updateRegisterView; the name and signature strings must match
 * that method's (boolean, boolean, boolean) shape.
 */
public final class LoginRegisterViewRef extends x.a0.c.g implements x.a0.b.q<Boolean, Boolean, Boolean, x.s> {
    public LoginRegisterViewRef(LoginFragment loginFragment) {
        super(3, loginFragment);
    }

    @Override // x.a0.b.q
    public x.s b(Boolean bool, Boolean bool2, Boolean bool3) {
        // Unboxing throws on a null argument.
        invoke(bool.booleanValue(), bool2.booleanValue(), bool3.booleanValue());
        return x.s.a;
    }

    public final void invoke(boolean p1, boolean p2, boolean p3) {
        LoginFragment.updateRegisterView((LoginFragment) this.receiver, p1, p2, p3);
    }

    @Override
    public final String getName() {
        return "updateRegisterView";
    }

    @Override
    public final x.a.f getOwner() {
        return x_2.a(LoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "updateRegisterView(ZZZ)V";
    }
}
