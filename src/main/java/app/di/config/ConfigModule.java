package app.di.config;

import app.device.model.MsvDeviceManager;

import org.jetbrains.annotations.NotNull;

/**
 * Use this class to provide the device manager.
 */
public final class ConfigModule {

    /**
     * Each call returns a new device manager.
     */
    @NotNull
    public MsvDeviceManager provideDeviceInfo() {
        return new MsvDeviceManager();
    }
}
