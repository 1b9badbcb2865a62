/*
 * Operations on a remote cast device controller, each returning nothing; CastDeviceControllerProxy
 * implements every one by writing the arguments into a parcel and sending it under a fixed
 * transaction code.
 */
package j.d.b.c.d.t;

import android.os.IInterface;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.zzaj;
import com.google.android.gms.cast.zzbu;

public interface CastDeviceController extends IInterface {
    void connect();

    void joinChannel(String channel);

    void leaveSession(String sessionId);

    void removeChannel(String channel);

    void requestStatus(String name, LaunchOptions options);

    void resetState();

    void sendMessage(String channel, String message, long requestId);

    void sendMessageWithCallback(String channel, String message, zzbu callback);

    void setStatusListener(zzaj statusListener);

    void setVolumeState(boolean flag, double level, boolean secondFlag);

    void stopSession();
}
