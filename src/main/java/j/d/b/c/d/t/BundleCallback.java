/*
 * Callback interface that delivers a single Bundle to its implementer.
 */
package j.d.b.c.d.t;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle bundle);
}
