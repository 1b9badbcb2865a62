package app.injection;

/**
 * Each get() builds a new factory bound to the held search injector, never reusing one.
 */
public class SearchFifthInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl.SearchInjector component;

    public SearchFifthInjectorFactoryProvider(ActivityComponentImpl.SearchInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchFifthInjectorFactory(null);
    }
}
