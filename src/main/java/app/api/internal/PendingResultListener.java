package app.api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Notified about a pending result.
 */
public interface PendingResultListener {
	void onPendingResult(BasePendingResult<?> result);
}
