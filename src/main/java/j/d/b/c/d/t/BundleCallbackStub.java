/*
 * Receiving side of the Bundle callback: a binder stub under the IBundleCallback descriptor that
 * unpacks incoming transaction data and hands the Bundle to onBundleReceived, which subclasses
 * implement.
 */
package j.d.b.c.d.t;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzc;

public abstract class BundleCallbackStub extends zzb implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override // j.d.b.c.i.d.a
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // only transaction 1 is handled: it carries a Bundle for the callback
        if (code != 1) {
            return false;
        }
        // The parcel is read through Bundle.CREATOR before the subclass sees it.
        onBundleReceived((Bundle) zzc.zza(data, Bundle.CREATOR));
        return true;
    }
}
