package app.quatebex;

import app.error2.Logger;

import x.Unit;
import x.a0.b.a;
import x.a0.c.i;

/**
 * Logs the device settings change and does nothing else.
 */
public final class DeviceSettingsChangedAction extends i implements a<Unit> {
    public static final DeviceSettingsChangedAction INSTANCE = new DeviceSettingsChangedAction();

    @Override public Object invoke() {
        Logger.Companion.logAssert$default(Logger.companion, null,
            "QuateBexChangeListener onDeviceSettingsChanged", 1);
        return Unit.a;
    }

    public DeviceSettingsChangedAction() {
        super(0);
    }
}
