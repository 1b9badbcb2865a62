/*
 * Logs a PIN-enabled change at assert level; the new value is not passed in, so nothing is posted
 * to QuateBexState.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PinEnabledAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Single reused instance, as the action holds no state.
     */
    public static final PinEnabledAction INSTANCE = new PinEnabledAction();

    @Override public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onPinEnabledChanged", 1);
        return Unit.INSTANCE;
    }

    public PinEnabledAction() {
        super(0);
    }
}
