/*
 * Main-thread body for a device-settings change notice; it only writes an assert-level log entry
 * and changes no state.
 */
package app.quatebex;

import app.error2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceSettingsChangedAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance suffices since the action carries no data.
     */
    public static final DeviceSettingsChangedAction INSTANCE = new DeviceSettingsChangedAction();

    @Override public Unit invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onDeviceSettingsChanged", 1);
        return Unit.INSTANCE;
    }

    public DeviceSettingsChangedAction() {
        super(0);
    }
}
