package app.system;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the device profile to the registry's lazy holder; it takes no arguments, hence arity 0.
 */
public final class DeviceProfileInitializer extends Lambda<DeviceProfile> implements Function0<DeviceProfile> {
    public static final DeviceProfileInitializer INSTANCE = new DeviceProfileInitializer();

    @Override
    public DeviceProfile invoke() {
        return new DeviceProfile();
    }

    public DeviceProfileInitializer() {
        super(0);
    }
}
