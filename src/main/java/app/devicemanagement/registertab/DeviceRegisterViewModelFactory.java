package app.devicemanagement.registertab;

import app.device.model.DeviceManager;
import app.quatebex.QuateBexDataSource;

import javax.inject.Provider;

/**
 * Raw Provider of the device management screens' view model: the device manager and the OTT
 * settings data source from their providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceRegisterViewModelFactory implements Provider {
    // The wildcard lets a provider of any DeviceManager subtype be passed.
    public final Provider<? extends DeviceManager> deviceManagerProvider;
    public final Provider<QuateBexDataSource> quateBexDataSourceProvider;

    public DeviceRegisterViewModelFactory(Provider<? extends DeviceManager> deviceManagerProvider,
                                          Provider<QuateBexDataSource> quateBexDataSourceProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.quateBexDataSourceProvider = quateBexDataSourceProvider;
    }

    @Override
    public Object get() {
        // Each get builds a new view model from the providers' current values; nothing is cached.
        return new DeviceRegisterViewModel(deviceManagerProvider.get(), quateBexDataSourceProvider.get());
    }
}
