/*
 * Carries one boolean onto the main thread, logs the change, and posts that boolean to
 * QuateBexState.mutableResult.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentalEnabledAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean value;

    public ParentalEnabledAction(boolean z) {
        super(0);
        this.value = z;
    }

    @Override
    public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onParentalEnabledChanged", 1);
        // Unlike the ratings and success actions, which post true, this can post false.
        QuateBexState.mutableResult.postValue(value);
        return Unit.INSTANCE;
    }
}
