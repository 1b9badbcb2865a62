/*
 * Logs a purchase-enabled change at assert level and nothing more; the listener discards the new
 * value before scheduling it.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseEnabledAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Stateless, so one instance is reused for every notice.
     */
    public static final PurchaseEnabledAction INSTANCE = new PurchaseEnabledAction();

    @Override public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onPurchaseEnabledChanged", 1);
        return Unit.INSTANCE;
    }

    public PurchaseEnabledAction() {
        super(0);
    }
}
