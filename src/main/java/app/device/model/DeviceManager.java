package app.device.model;

import java.util.ArrayList;

import x.a0.b.l;
import x.s;

/**
 * Device operations report their outcome through a callback rather than a return value; the
 * continuation argument is passed along for suspend-style calls.
 */
public interface DeviceManager {
    Object fetchRegisteredDevices(l<? super DeviceManagementResponse, s> lVar, x.x.d<? super s> dVar);

    ArrayList<DeviceInfoModel> getDevices();

    Object registerCurrentDevice2(String str, l<? super DeviceManagementResponse, s> lVar, x.x.d<? super s> dVar);

    Object transferDevice2(String str, String str2, l<? super DeviceManagementResponse, s> lVar, x.x.d<? super s> dVar);

    Object unregisterDevice2(String str, l<? super DeviceManagementResponse, s> lVar, x.x.d<? super s> dVar);
}
