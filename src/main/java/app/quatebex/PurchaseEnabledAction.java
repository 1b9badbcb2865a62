package app.quatebex;

import app.error2.Logger;

import x.Unit;
import x.a0.b.a;
import x.a0.c.i;

/**
 * Logs the purchase flag change; the new value is not passed on.
 */
public final class PurchaseEnabledAction extends i implements a<Unit> {
    public static final PurchaseEnabledAction INSTANCE = new PurchaseEnabledAction();

    @Override public Object invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onPurchaseEnabledChanged", 1);
        return Unit.a;
    }

    public PurchaseEnabledAction() {
        super(0);
    }
}
