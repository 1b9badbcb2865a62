package collections;

import x.a0.b.a;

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
    public final a action;

    public ActionRunnable(a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
