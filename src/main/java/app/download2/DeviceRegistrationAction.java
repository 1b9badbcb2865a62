/*
 * Coroutine body that runs once a device-list reply arrives during the download device check. It
 * stores the response's device list for the current profile through DownloadUtils, then hands the
 * same response to the owning DeviceManagementCallback. The owner and response are fixed in the
 * constructor and copied into each instance that create makes.
 */
package app.download2;

import app.device.model.MSVDeviceInfoUIModel;
import app.device.model.DeviceManagementResponse;
import app.download.utils.DownloadUtils;
import app.util.DeviceManagementCallback;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.sdk.download.DownloadItem$checkAndRegisterDevice$1$1$1", f = "DownloadItem.kt", l = {}, m = "invokeSuspend")
public final class DeviceRegistrationAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final DeviceManagementCallback owner;
    public final DeviceManagementResponse response;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, so nothing is saved on that path.
        ResultKt.throwOnFailure(obj);
        DownloadUtils.Companion companion = DownloadUtils.Companion;
        ArrayList<MSVDeviceInfoUIModel> arrayList = this.response.deviceList;
        // Saving comes before the owner call, so the owner finds the stored list already in place.
        // deviceList may be null when the reply had no devices.
        companion.saveDeviceList(arrayList, companion.getCurrentProfileId());
        // The check goes on with the fetched devices: Registered, or the devices screen.
        owner.invoke(response);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        if (dVar == null) {
            Intrinsics.checkNotNullParameter(dVar, "completion");
            throw null;
        }
        DeviceRegistrationAction deviceRegistrationAction = new DeviceRegistrationAction(this.owner, this.response, dVar);
        deviceRegistrationAction.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) deviceRegistrationAction;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        // Builds a fresh instance through create, which rejects a null completion, then runs it
        // directly.
        return ((DeviceRegistrationAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public DeviceRegistrationAction(DeviceManagementCallback callback, DeviceManagementResponse deviceManagementResponse, Continuation dVar) {
        super(2, dVar);
        this.owner = callback;
        this.response = deviceManagementResponse;
    }
}
