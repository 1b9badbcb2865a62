package app.player.cast;

import x.Unit;
import x.a.KDeclarationContainer;
import x.a0.b.Function0;
import x.a0.c.FunctionReference;
import x.a0.c.Reflection;

/**
 * Function reference that calls resumePlaybackOnPauseContinue on the fragment given in the
 * constructor.
 */
public final class ResumePlaybackAction extends FunctionReference implements Function0<Unit> {
    public ResumePlaybackAction(PlayerBaseFragment fragment) {
        // Zero arity, with the fragment as the receiver.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        return "resumePlaybackOnPauseContinue";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        return "resumePlaybackOnPauseContinue()V";
    }

    @Override
    public Unit invoke() {
        // Delegates to resetPlayback on the receiving fragment.
        PlayerBaseFragment.resetPlayback((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
