package app.system;

import x.a0.c.i;

/**
 * Supplies the device profile to the registry's lazy holder; it takes no arguments, hence arity 0.
 */
public final class DeviceProfileInitializer extends i implements x.a0.b.a<DeviceProfile> {
    public static final DeviceProfileInitializer INSTANCE = new DeviceProfileInitializer();

    @Override
    public DeviceProfile invoke() {
        return new DeviceProfile();
    }

    public DeviceProfileInitializer() {
        super(0);
    }
}
