package app.core;

import javax.inject.Provider;

/**
 * Provider that creates a new {@link AppPreferences} instance on every call to {@link #get()}.
 */

public final class ServiceFactory implements  Provider {

    /**
     * Each call builds a fresh AppPreferences, so callers never share one instance through this
     * provider.
     */
    @Override
    public Object get() {
        return new AppPreferences();
    }


    /**
     * The inner static class holding the shared instance of the ServiceFactory object.
     * This pattern of initialization in a static class ensures thread-safety and
     * only initializes the instance when the inner class is loaded in the jvm.
     */
    public static final class Holder{
        /**
         * Only the factory is a single shared instance; the objects it returns are still new on
         * every call.
         */
        public static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
