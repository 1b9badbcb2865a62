package app.injection;

import javax.inject.Provider;

/**
 * This builds the third program-info factory from the held injector; each call returns a new one.
 */
public class ViewModelInjector implements Provider<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public ViewModelInjector(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoThirdInjectorFactory(null);
    }
}
