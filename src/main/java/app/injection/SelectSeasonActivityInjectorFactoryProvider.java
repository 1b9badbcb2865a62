package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new select-season factory from the held component; none is reused.
 */
public class SelectSeasonActivityInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public SelectSeasonActivityInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SelectSeasonActivityInjectorFactory(null);
    }
}
