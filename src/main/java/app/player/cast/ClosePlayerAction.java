package app.player.cast;

import x.Unit;
import x.a.KDeclarationContainer;
import x.a0.b.Function0;
import x.a0.c.FunctionReference;
import x.a0.c.Reflection;

/**
 * Function reference that calls closePlayerScreen on the fragment given in the constructor.
 */
public final class ClosePlayerAction extends FunctionReference implements Function0<Unit> {
    public ClosePlayerAction(PlayerBaseFragment fragment) {
        // Zero arity, with the fragment as the receiver.
        super(0, fragment);

    }

    @Override
    public final String getName() {
        return "closePlayerScreen";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(PlayerBaseFragment.class);
    }

    @Override
    public final String getSignature() {
        return "closePlayerScreen()V";
    }

    @Override
    public Unit invoke() {
        // Closes the player on the receiving fragment.
        PlayerBaseFragment.closePlayer((PlayerBaseFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
