package app.quatebex;

import app.error2.Logger;

import x.Unit;
import x.a0.b.a;
import x.a0.c.i;

/**
 * Logs the failure only; code and message are not passed on.
 */
public final class FailureAction extends i implements a<Unit> {
    public static final FailureAction INSTANCE = new FailureAction();

    @Override public Object invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onFailure", 1);
        return Unit.a;
    }

    public FailureAction() {
        super(0);
    }
}
