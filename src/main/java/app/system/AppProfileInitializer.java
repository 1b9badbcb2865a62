package app.system;

import x.a0.c.i;

/**
 * Supplies the app profile to the registry's lazy holder; it takes no arguments, hence arity 0.
 */
public final class AppProfileInitializer extends i implements x.a0.b.a<AppProfile> {
    public static final AppProfileInitializer INSTANCE = new AppProfileInitializer();

    @Override
    public AppProfile invoke() {
        return new AppProfile();
    }

    public AppProfileInitializer() {
        super(0);
    }
}
