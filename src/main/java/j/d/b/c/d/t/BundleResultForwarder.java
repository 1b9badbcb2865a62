package j.d.b.c.d.t;

import android.os.Bundle;

import j.d.b.c.m.i;

/**
 * Completes the task with whatever Bundle the service returns, including null.
 */
public final class BundleResultForwarder extends BundleCallbackStub {
    public final i taskSource;

    public BundleResultForwarder(i taskSource) {
        this.taskSource = taskSource;
    }

    @Override // j.d.b.c.d.t.BundleCallback
    public final void onBundleReceived(Bundle bundle) {
        this.taskSource.a.k(bundle);
    }
}
