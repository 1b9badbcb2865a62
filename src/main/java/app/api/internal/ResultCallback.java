package app.api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback that receives a result.
 */
public interface ResultCallback<R> {
	/**
	 * Called with the delivered result, which is never null.
	 */
	void onResult(@RecentlyNonNull R result);
}
