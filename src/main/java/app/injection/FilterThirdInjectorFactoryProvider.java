package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new third filter factory bound to the held filter injector; none is reused.
 */
public class FilterThirdInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.FilterInjector component;

    public FilterThirdInjectorFactoryProvider(ActivityComponentImpl.FilterInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FilterThirdInjectorFactory(null);
    }
}
