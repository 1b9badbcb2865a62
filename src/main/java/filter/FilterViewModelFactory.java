/*
 * javax.inject Provider that builds a new FilterViewModel on every get call; the holder keeps one
 * shared factory.
 */
package filter;

import javax.inject.Provider;

public final class FilterViewModelFactory implements Provider {

    public static final class FilterViewModelFactoryHolder {
        public static final FilterViewModelFactory INSTANCE = new FilterViewModelFactory();
    }

    @Override
    public final Object get() {
        return new FilterViewModel();
    }
}
