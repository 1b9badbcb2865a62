package collections;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Runnable} that invokes the given action, so it can be used in
 * [Handler.post][android.os.Handler.post] as follows:
 * ```
 * handler.post(new ActionRunnable(action))
 * ```
 */

public final class ActionRunnable implements Runnable {
    /**
     * Invoked on every run, and its return value is ignored.
     */
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
