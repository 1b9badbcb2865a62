package app.injection;

import javax.inject.Provider;

/**
 * This returns a new EleventhInjectorFactory on every get(), despite the class name.
 */
public class MainSubcomponent implements Provider<Object> {

    public final ActivityComponentImpl component;

    public MainSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EleventhInjectorFactory(null);
    }
}
