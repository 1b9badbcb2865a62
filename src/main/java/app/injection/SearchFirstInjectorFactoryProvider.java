package app.injection;

/**
 * Each get() builds a new factory bound to the held search injector, never reusing one.
 */
public class SearchFirstInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl.SearchInjector component;

    public SearchFirstInjectorFactoryProvider(ActivityComponentImpl.SearchInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchFirstInjectorFactory(null);
    }
}
