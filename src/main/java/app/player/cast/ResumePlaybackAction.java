/*
 * Zero-argument Kotlin function reference to a PlayerBaseFragment's resumePlaybackOnPauseContinue,
 * bound to one fragment so it can be handed out as a callback. Invoking it calls the static
 * resetPlayback helper on that fragment.
 */
package app.player.cast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ResumePlaybackAction extends FunctionReference implements Function0 {
    public ResumePlaybackAction(PlayerBaseFragment fragment) {
        // Arity 0 with the fragment bound as receiver for invoke.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        return "resumePlaybackOnPauseContinue";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        // Name, owner and this signature identify the referenced function to Kotlin reflection.
        return "resumePlaybackOnPauseContinue()V";
    }

    @Override
    public Unit invoke() {
        // The bound receiver is cast back to the fragment type it was constructed with.
        PlayerBaseFragment.resetPlayback((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
