/*
 * On a settings success notice, posts true to QuateBexState.mutableResult the first time only,
 * then logs on every call.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SuccessAction INSTANCE = new SuccessAction();

    @Override public Unit invoke() {
        if (QuateBexState.Companion == null) {
            throw null;
        } else if (!QuateBexState.initialized) {
            QuateBexState.mutableResult.postValue(Boolean.TRUE);
            if (QuateBexState.Companion == null) {
                throw null;
            }
            QuateBexState.initialized = true;
        }
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onSuccess", 1);
        return Unit.INSTANCE;
    }

    public SuccessAction() {
        super(0);
    }
}
