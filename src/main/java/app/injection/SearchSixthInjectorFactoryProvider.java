package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held search injector, never reusing one.
 */
public class SearchSixthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SearchInjector component;

    public SearchSixthInjectorFactoryProvider(ActivityComponentImpl.SearchInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchSixthInjectorFactory(null);
    }
}
