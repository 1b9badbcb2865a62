/*
 * Client side of the ICastDeviceController binder interface: every method packs its arguments, in
 * parameter order, into the parcel that L0 returns and hands it with a fixed transaction code to
 * s2. The code numbers and the order of writes form the contract with the service under that
 * descriptor, so reordering writes or changing a number makes the remote side read different data.
 * Strings, longs and doubles use Parcel writes directly, while the LaunchOptions, zzbu and zzaj
 * arguments go through t0.
 */
package j.d.b.c.d.t;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.zzaj;
import com.google.android.gms.cast.zzbu;
import j.d.b.c.i.d.t0;

public final class CastDeviceControllerProxy extends j.d.b.c.i.d.s implements CastDeviceController {
    public CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void connect() {
        // Code 1 carries nothing beyond what L0 already placed in the parcel.
        s2(1, L0());
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void joinChannel(String channel) {
        Parcel parcel = L0();
        parcel.writeString(channel);
        s2(5, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void leaveSession(String sessionId) {
        Parcel parcel = L0();
        parcel.writeString(sessionId);
        s2(12, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void removeChannel(String channel) {
        Parcel parcel = L0();
        parcel.writeString(channel);
        s2(11, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void requestStatus(String name, LaunchOptions options) {
        Parcel parcel = L0();
        parcel.writeString(name);
        t0.d(parcel, options);
        s2(13, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void resetState() {
        s2(19, L0());
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void sendMessage(String channel, String message, long requestId) {
        Parcel parcel = L0();
        parcel.writeString(channel);
        parcel.writeString(message);
        parcel.writeLong(requestId);
        s2(9, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void sendMessageWithCallback(String channel, String message, zzbu callback) {
        Parcel parcel = L0();
        parcel.writeString(channel);
        parcel.writeString(message);
        t0.d(parcel, callback);
        s2(14, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void setStatusListener(zzaj statusListener) {
        Parcel parcel = L0();
        // The listener goes through t0.c, while the LaunchOptions and zzbu arguments use t0.d.
        t0.c(parcel, statusListener);
        s2(18, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void setVolumeState(boolean flag, double level, boolean secondFlag) {
        Parcel parcel = L0();
        t0.a(parcel, flag);
        parcel.writeDouble(level);
        // The second flag is written as an int, 1 for true and 0 for false, after the double; the
        // first flag goes through t0.a.
        parcel.writeInt(secondFlag ? 1 : 0);
        s2(8, parcel);
    }

    @Override // j.d.b.c.d.t.CastDeviceController
    public final void stopSession() {
        s2(17, L0());
    }
}
