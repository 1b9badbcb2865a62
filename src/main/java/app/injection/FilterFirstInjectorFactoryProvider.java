package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first filter factory bound to the held filter injector; none is reused.
 */
public class FilterFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.FilterInjector component;

    public FilterFirstInjectorFactoryProvider(ActivityComponentImpl.FilterInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FilterFirstInjectorFactory(null);
    }
}
