package app.quatebex;

import app.error2.Logger;

import x.Unit;
import x.a0.b.a;
import x.a0.c.i;

/**
 * Logs the PIN flag change; the new value is not passed on.
 */
public final class PinEnabledAction extends i implements a<Unit> {
    public static final PinEnabledAction INSTANCE = new PinEnabledAction();

    @Override public Object invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onPinEnabledChanged", 1);
        return Unit.a;
    }

    public PinEnabledAction() {
        super(0);
    }
}
