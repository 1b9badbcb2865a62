package app.injection;

import javax.inject.Provider;

/**
 * The factory built here is named for series program info; each get() returns a new one.
 */
public class BaseProgramInfoActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl component;

    public BaseProgramInfoActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoInjectorFactory(null);
    }
}
