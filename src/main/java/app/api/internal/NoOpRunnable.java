package app.api.internal;

/**
 * NoOpRunnable does nothing when run()
 */
public final class NoOpRunnable implements Runnable {
    /**
     * One shared instance, since the runnable has no state.
     */
    public static final Runnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {}
}
