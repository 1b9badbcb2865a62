package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new second filter factory bound to the held filter injector; none is reused.
 */
public class FilterSecondInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.FilterInjector component;

    public FilterSecondInjectorFactoryProvider(ActivityComponentImpl.FilterInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FilterSecondInjectorFactory(null);
    }
}
