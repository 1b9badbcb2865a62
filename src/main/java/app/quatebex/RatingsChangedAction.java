/*
 * Logs a ratings change and posts true to QuateBexState.mutableResult; the new ratings and message
 * are not carried in.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatingsChangedAction extends Lambda<Unit> implements Function0<Unit> {
    public static final RatingsChangedAction INSTANCE = new RatingsChangedAction();

    @Override public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onRatingsChanged", 1);
        // Always true, whatever the ratings became.
        QuateBexState.mutableResult.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public RatingsChangedAction() {
        super(0);
    }
}
