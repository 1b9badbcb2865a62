/*
 * Kotlin function-reference object that lets a ProgramInfoActivity's dialogCallback be passed
 * where a one-argument function is expected, with the activity kept as the bound receiver.
 */
package app.programinfo;

import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DialogCallbackReference extends FunctionReference implements Function1 {
    public DialogCallbackReference(ProgramInfoActivity programInfoActivity) {
        super(1, programInfoActivity);
    }

    @Override
    public final String getName() {
        // getName, getOwner and getSignature describe the referenced member for Kotlin reflection
        // and reference equality; the signature declares one int parameter and a void return.
        return "dialogCallback";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ProgramInfoActivity.class);
    }

    @Override
    public final String getSignature() {
        return "dialogCallback(I)V";
    }

    @Override
    public Unit invoke(Object position) {
        // A non-Integer argument fails here with ClassCastException, and a null one with
        // NullPointerException, before the activity is called.
        int intValue = ((Integer) position).intValue();
        ProgramInfoActivity.access$dialogCallback((ProgramInfoActivity) this.receiver, intValue);
        return Unit.INSTANCE;
    }
}
