package app.player.cast;

import x.Unit;
import x.a.KDeclarationContainer;
import x.a0.b.Function0;
import x.a0.c.FunctionReference;
import x.a0.c.Reflection;

/**
 * Function reference that calls startPlaybackForRetry on the fragment given in the constructor.
 */
public final class StartPlaybackRetryAction extends FunctionReference implements Function0<Unit> {
    public StartPlaybackRetryAction(PlayerBaseFragment fragment) {
        // Zero arity: the reference takes no arguments, and the fragment is its receiver.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        return "startPlaybackForRetry";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        return "startPlaybackForRetry()V";
    }

    @Override
    public Unit invoke() {
        // The receiver is cast back to the fragment passed at construction.
        PlayerBaseFragment.hideErrorAndRestart((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
