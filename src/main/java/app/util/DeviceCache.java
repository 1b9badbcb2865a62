package app.util;

import com.valsatec.ennor.djinni.MsvDeviceInfo;
import com.valsatec.ennor.djinni.MsvRegistration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.device.model.MSVDeviceInfoUIModel;
import app.error2.Logger;
import app.pal.PalPlatformImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the list of registered devices from Ennor's cache.
 */
public final class DeviceCache {

    public static WeakReference<PalPlatformImpl> weakCallbackRef;

    /**
     * Make a list of [MSVDeviceInfoUIModel] from [MsvDeviceInfo] list. Called when fetching device list
     * from Ennor.
     *
     * @param deviceInfoList of [MsvDeviceInfo] object we read from Ennor's cache.
     * @return list of device info model objects, or null if [deviceInfoList] is null/empty
     */
    public static final ArrayList<MSVDeviceInfoUIModel> toDeviceList(List<MsvDeviceInfo> deviceInfoList) {
        // Null and empty input both yield null rather than an empty list, so callers must check
        // for null before iterating.
        if ((deviceInfoList != null ? deviceInfoList.isEmpty() : true)) {
            return null;
        }
        // Each cached device maps to exactly one model in the same order, so the result size
        // always equals the input size.
        ArrayList<MSVDeviceInfoUIModel> deviceList = new ArrayList<>();
        for (MsvDeviceInfo deviceInfo : deviceInfoList) {
            MSVDeviceInfoUIModel newDevice = new MSVDeviceInfoUIModel(
                    deviceInfo.getDeviceName(),
                    deviceInfo.getDeviceId(),
                    deviceInfo.getRegisteredDate(),
                    deviceInfo.getDeviceOsType(),
                    deviceInfo.getDeviceType()
            );
            deviceList.add(newDevice);
        }
        return deviceList;
    }

    /**
     * Fetch cached list of registered devices from Ennor, converted to {@link ArrayList} of
     * {@link MSVDeviceInfoUIModel}.
     *
     * @return converted list of registered devices, or null
     */
    public static final ArrayList<MSVDeviceInfoUIModel> fetchCachedDevices() {
        // Stays null when the registration lookup or conversion throws, giving callers the same
        // null result as an empty cache.
        ArrayList<MSVDeviceInfoUIModel> deviceList = null;
        try {
            MsvRegistration msvRegistration = MsvRegistration.getInstance();
            Intrinsics.checkNotNullExpressionValue(
                    msvRegistration,
                    "MsvRegistration.getInstance()"
            );
            deviceList = toDeviceList(
                    msvRegistration.getRegisteredDevicesListFromCache()
            );
        } catch (Exception e) {
            // Any failure is logged at verbose level and swallowed; this method never throws to
            // its caller.
            Logger.Companion.logVerbose(Logger.companion, null, "Failed to fetch cached device list from Ennor. " + e, null, 5);
        }
        return deviceList;
    }
}
