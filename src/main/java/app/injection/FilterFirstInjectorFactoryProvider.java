package app.injection;

/**
 * Each get() builds a new first filter factory bound to the held filter injector; none is reused.
 */
public class FilterFirstInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl.FilterInjector component;

    public FilterFirstInjectorFactoryProvider(ActivityComponentImpl.FilterInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FilterFirstInjectorFactory(null);
    }
}
