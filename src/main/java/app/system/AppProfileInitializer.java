/*
 * Factory that the profile registry's lazy holder calls once to build the app profile; invoke
 * itself creates a new AppConfig on each call.
 */
package app.system;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppProfileInitializer extends Lambda<AppConfig> implements Function0<AppConfig> {
    public static final AppProfileInitializer INSTANCE = new AppProfileInitializer();

    @Override
    public AppConfig invoke() {
        return new AppConfig();
    }

    public AppProfileInitializer() {
        super(0);
    }
}
