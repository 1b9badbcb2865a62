/*
 * Abstract lifecycle callback tied to a LifecycleFragment, and subclasses must also handle dialog
 * cancellation through DialogInterface.OnCancelListener.
 */
package app.api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class LifecycleCancelCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    protected LifecycleCancelCallback(LifecycleFragment fragment) {
        super(fragment);
    }
}
