/*
 * Adapts ValidationDialogFragment.updateRegisterView to a Kotlin three-argument function. The
 * Object-typed invoke unboxes the three Booleans and calls the primitive invoke. That invoke calls
 * the static method with the stored fragment as its first argument. The getters name the target,
 * its owner class and its JVM signature.
 */
package app.login.validation;

import kotlin.jvm.internal.Reflection;

public final class RegisterViewRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function3 {
    public RegisterViewRef(ValidationDialogFragment validationDialogFragment) {
        super(3, validationDialogFragment);
    }

    @Override // kotlin.jvm.functions.Function3
    public kotlin.Unit invoke(Object bool, Object bool2, Object bool3) {
        // Unboxing a null argument throws NullPointerException.
        invoke(((Boolean) bool).booleanValue(), ((Boolean) bool2).booleanValue(), ((Boolean) bool3).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean p1, boolean p2, boolean p3) {
        ValidationDialogFragment.updateRegisterView((ValidationDialogFragment) this.receiver, p1, p2, p3);
    }

    @Override
    public final String getName() {
        return "updateRegisterView";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ValidationDialogFragment.class);
    }

    @Override
    public final String getSignature() {
        return "updateRegisterView(ZZZ)V";
    }
}
