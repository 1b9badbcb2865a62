/*
 * Wraps a reference to a PlayerBaseFragment's closePlayerScreen as a zero-argument Kotlin
 * function, so the close action can be passed as a callback. Invoking it calls the static
 * closePlayer helper on the bound fragment.
 */
package app.player.cast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ClosePlayerAction extends FunctionReference implements Function0 {
    public ClosePlayerAction(PlayerBaseFragment fragment) {
        // Arity 0 with the fragment as bound receiver; invoke later casts that receiver back.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        // Name, owner and signature describe the referenced function to Kotlin reflection.
        return "closePlayerScreen";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        return "closePlayerScreen()V";
    }

    @Override
    public Unit invoke() {
        PlayerBaseFragment.closePlayer((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
