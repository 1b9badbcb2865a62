/*
 * Completes the stored TaskCompletionSource with the Bundle delivered through the binder callback;
 * a second delivery fails because setResult rejects an already completed task.
 */
package j.d.b.c.d.t;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BundleResultForwarder extends BundleCallbackStub {
    public final TaskCompletionSource taskSource;

    public BundleResultForwarder(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override // j.d.b.c.d.t.BundleCallback
    public final void onBundleReceived(Bundle bundle) {
        this.taskSource.setResult(bundle);
    }
}
