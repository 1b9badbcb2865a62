package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held search injector, never reusing one.
 */
public class SearchSecondInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SearchInjector component;

    public SearchSecondInjectorFactoryProvider(ActivityComponentImpl.SearchInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchSecondInjectorFactory(null);
    }
}
