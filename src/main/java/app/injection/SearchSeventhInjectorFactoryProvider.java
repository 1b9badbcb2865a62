package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held search injector, never reusing one.
 */
public class SearchSeventhInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SearchInjector component;

    public SearchSeventhInjectorFactoryProvider(ActivityComponentImpl.SearchInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchSeventhInjectorFactory(null);
    }
}
