package app.injection;

/**
 * This returns a new FifteenthInjectorFactory on every get(), not a filter-named factory.
 */
public class FilterActivityInjector implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public FilterActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FifteenthInjectorFactory(null);
    }
}
