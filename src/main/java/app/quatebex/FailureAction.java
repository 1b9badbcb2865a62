/*
 * Records a change-listener failure as an assert-level log entry; the failure's code and message
 * never reach it.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailureAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Shared instance reused on every failure.
     */
    public static final FailureAction INSTANCE = new FailureAction();

    @Override public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onFailure", 1);
        return Unit.INSTANCE;
    }

    public FailureAction() {
        super(0);
    }
}
