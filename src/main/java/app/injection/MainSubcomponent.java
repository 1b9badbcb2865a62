package app.injection;

/**
 * This returns a new EleventhInjectorFactory on every get(), despite the class name.
 */
public class MainSubcomponent implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public MainSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EleventhInjectorFactory(null);
    }
}
