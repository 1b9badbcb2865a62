package app.quatebex;

import app.error2.Logger;

import x.Unit;
import x.a0.b.a;
import x.a0.c.i;

public final class RatingsChangedAction extends i implements a<Unit> {
    public static final RatingsChangedAction INSTANCE = new RatingsChangedAction();

    @Override public Object invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onRatingsChanged", 1);
        // Posts TRUE on any ratings change so observers reload their state.
        QuateBexState.mutableResult.postValue(Boolean.TRUE);
        return Unit.a;
    }

    public RatingsChangedAction() {
        super(0);
    }
}
