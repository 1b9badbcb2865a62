/*
 * Binder client for the ICastService interface, created by CastClientBuilder: the base class
 * receives 161 along with the settings and listeners, and the overrides supply the interface
 * descriptor, the BIND_CAST_DEVICE_CONTROLLER_SERVICE string, the array j.d.b.c.d.z.h and the
 * conversion of a connected binder into an interface object.
 */
package j.d.b.c.d.t;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastServiceClient extends j.d.b.c.e.p.f {

    public CastServiceClient(Context context, Looper looper, j.d.b.c.e.p.c clientSettings,
            j.d.b.c.e.n.d.a connectedListener, j.d.b.c.e.n.d.b failedListener) {
        super(context, looper, 161, clientSettings, connectedListener, failedListener);
    }

    @Override
    public final int i() {
        return 12451000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            // A binder in the same process yields its local l object directly; otherwise a new k
            // wraps the remote binder.
            return queryLocalInterface instanceof l ? (l) queryLocalInterface : new k(iBinder);
        }
        return null;
    }

    @Override
    public final j.d.b.c.e.d[] q() {
        return j.d.b.c.d.z.h;
    }

    @Override
    public final String v() {
        // Matches the descriptor that o passes to queryLocalInterface.
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}
