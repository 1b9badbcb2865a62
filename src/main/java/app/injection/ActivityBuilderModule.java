package app.injection;

import javax.inject.Provider;

/**
 * Despite the module name, this only returns a new TwelfthInjectorFactory on every get().
 */
public class ActivityBuilderModule implements Provider<Object> {

    public final ActivityComponentImpl component;

    public ActivityBuilderModule(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TwelfthInjectorFactory(null);
    }
}
