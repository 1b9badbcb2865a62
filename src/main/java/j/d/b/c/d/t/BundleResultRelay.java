/*
 * Passes each Bundle arriving through the binder callback on to k, called on the a field of the
 * stored i object.
 */
package j.d.b.c.d.t;

import android.os.Bundle;

import j.d.b.c.m.i;

public final class BundleResultRelay extends BundleCallbackStub {
    public final i taskSource;

    public BundleResultRelay(i taskSource) {
        this.taskSource = taskSource;
    }

    @Override // j.d.b.c.d.t.BundleCallback
    public final void onBundleReceived(Bundle bundle) {
        this.taskSource.a.k(bundle);
    }
}
