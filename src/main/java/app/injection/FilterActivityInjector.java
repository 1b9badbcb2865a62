package app.injection;

import javax.inject.Provider;

/**
 * This returns a new FifteenthInjectorFactory on every get(), not a filter-named factory.
 */
public class FilterActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl component;

    public FilterActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FifteenthInjectorFactory(null);
    }
}
