package app.injection;

/**
 * Despite the module name, this only returns a new TwelfthInjectorFactory on every get().
 */
public class ActivityBuilderModule implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public ActivityBuilderModule(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TwelfthInjectorFactory(null);
    }
}
