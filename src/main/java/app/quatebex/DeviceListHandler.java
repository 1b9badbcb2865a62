/*
 * Turns a get-all-settings reply into a list of linked devices for a two-argument callback.
 * Failures pass a null list and the code; successes pass the filtered list and null. In both cases
 * the data source's accountRequest field is cleared afterwards.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttDevice;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DeviceListHandler extends OttSettingsGetAllResponseHandler {
    public final Function2 callback;
    public final QuateBexDataSource dataSource;

    public DeviceListHandler(QuateBexDataSource quateBexDataSource, Function2 qVar) {
        this.dataSource = quateBexDataSource;
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        // Only the code reaches the callback; the second failure string is dropped.
        this.callback.invoke(null, str);
        this.dataSource.accountRequest = null;
    }

    @Override
    public void onSuccess(OttSettingsAll ottSettingsAll) {
        Function2 qVar = this.callback;
        OttSettingsDevice device = ottSettingsAll != null ? ottSettingsAll.getDevice() : null;
        // Stays null when the settings, device block or device list is missing, whereas an empty
        // device list yields an empty list.
        List list = null;
        List<OttDevice> devices = device != null ? device.getDevices() : null;
        if (devices != null) {
            // Only linked devices are passed on
            ArrayList arrayList = new ArrayList();
            // For example devices [A linked, B not linked] yield [A], keeping the original order.
            for (Object next : devices) {
                if (((OttDevice) next).getIsLinked()) {
                    arrayList.add(next);
                }
            }
            list = arrayList;
        }
        qVar.invoke(list, null);
        this.dataSource.accountRequest = null;
    }

    @Override
    public void onDeviceSettingsChanged(OttSettingsDevice device) {}

    @Override
    public void onParentalEnabledChanged(boolean z) {}

    @Override
    public void onPinEnabledChanged(boolean z) {}

    @Override
    public void onPurchaseEnabledChanged(boolean z) {}

    @Override
    public void onRatingsChanged(ArrayList<String> list, String s) {}
}
