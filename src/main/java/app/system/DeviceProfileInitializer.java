/*
 * Factory that the profile registry's lazy holder calls once to build the device profile; invoke
 * itself creates a new DeviceInfo on each call.
 */
package app.system;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceProfileInitializer extends Lambda<DeviceInfo> implements Function0<DeviceInfo> {
    public static final DeviceProfileInitializer INSTANCE = new DeviceProfileInitializer();

    @Override
    public DeviceInfo invoke() {
        return new DeviceInfo();
    }

    public DeviceProfileInitializer() {
        super(0);
    }
}
