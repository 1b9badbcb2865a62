package app.injection;

/**
 * Each get() builds a new third filter factory bound to the held filter injector; none is reused.
 */
public class FilterThirdInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl.FilterInjector component;

    public FilterThirdInjectorFactoryProvider(ActivityComponentImpl.FilterInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FilterThirdInjectorFactory(null);
    }
}
