/*
 * Zero-argument Kotlin function reference to a PlayerBaseFragment's startPlaybackForRetry, bound
 * to one fragment so a retry action can be passed around as a callback. Invoking it calls the
 * static hideErrorAndRestart helper on that fragment.
 */
package app.player.cast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StartPlaybackRetryAction extends FunctionReference implements Function0 {
    public StartPlaybackRetryAction(PlayerBaseFragment fragment) {
        // Arity 0; the fragment is stored as receiver and used by invoke.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        return "startPlaybackForRetry";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        // Name, owner and this signature identify the referenced function to Kotlin reflection.
        return "startPlaybackForRetry()V";
    }

    @Override
    public Unit invoke() {
        PlayerBaseFragment.hideErrorAndRestart((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
