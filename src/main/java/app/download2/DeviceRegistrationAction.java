package app.download2;

import app.device.model.DeviceInfoModel;
import app.device.model.DeviceManagementResponse;
import app.download.utils.DownloadUtils;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;

import x.a0.b.p;
import x.s;

import y.a.e0_2;

/**
 * Coroutine step that saves the returned device list for the current profile after a registration
 * check.
 */
@x.x.j.a.e(c = "com.pelvatix.streamtv.sdk.download.DownloadItem$checkAndRegisterDevice$1$1$1", f = "DownloadItem.kt", l = {}, m = "invokeSuspend")
public final class DeviceRegistrationAction extends x.x.j.a.h implements p<e0_2, x.x.d<? super s>, Object> {
    public e0_2 scope;
    public final CheckAndRegisterDeviceCallback owner;
    public final DeviceManagementResponse response;

    @Override
    public final Object invokeSuspend(Object obj) {
        aj.R4(obj);
        // The controller is read before saving, but the null check comes after, so the list is
        // saved even when it then throws.
        DownloadController downloadController = this.owner.this$0.controller;
        DownloadUtils.Companion companion = DownloadUtils.Companion;
        ArrayList<DeviceInfoModel> arrayList = this.response.deviceList;
        // deviceList may be null when the service returned no devices; that null is passed to
        // saveDeviceList as is.
        companion.saveDeviceList(arrayList, companion.getCurrentProfileId());
        if (downloadController == null) {
            throw null;
        }
        return s.a;
    }

    @Override
    public final x.x.d<s> create(Object obj, x.x.d<?> dVar) {
        if (dVar == null) {
            x.a0.c.h.m("completion");
            throw null;
        }
        // Each start gets a fresh instance carrying the same owner and response, so one action can
        // be run more than once.
        DeviceRegistrationAction deviceRegistrationAction = new DeviceRegistrationAction(this.owner, this.response, dVar);
        deviceRegistrationAction.scope = (e0_2) obj;
        return (x.x.d<s>) (x.x.d) deviceRegistrationAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceRegistrationAction) (Object) create(obj, (x.x.d) obj2)).invokeSuspend(s.a);
    }

    public DeviceRegistrationAction(CheckAndRegisterDeviceCallback callback, DeviceManagementResponse deviceManagementResponse, x.x.d dVar) {
        super(2, dVar);
        this.owner = callback;
        this.response = deviceManagementResponse;
    }
}
