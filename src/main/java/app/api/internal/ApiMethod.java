/*
 * Describes a method that runs against an API client and provides a Builder for it. The Builder
 * collects the execute consumer, the required features and the auto-resolve flag. Its build()
 * turns them into an ApiCallWithFeatures that keeps the builder, and TaskResultCall later reaches
 * the builder through it to run execute.
 */
package app.api.internal;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Describes an API method: the features it requires and whether missing
 * features are resolved automatically.
 */
public abstract class ApiMethod<A extends Object, ResultT> {
	public final boolean autoResolve;
	@Nullable
	public final Feature[] features;

	public ApiMethod(Feature[] features, boolean autoResolve, int featureCoolDownInMilliseconds, ApiPlaceholder placeholder) {
		this.features = features;
		this.autoResolve = autoResolve;
	}

	@RecentlyNonNull
	public static <A extends Object, ResultT> Builder<A, ResultT> builder() {
		// Each call returns a fresh builder with autoResolve true and requiredFeatures 0.
		return new Builder<>(null);
	}

	/**
	 * Builds an {@link ApiMethod}.
	 */
	public static class Builder<A extends Object, ResultT> {
		public ResultConsumer<A, TaskCompletionSource<ResultT>> execute;
		public Feature[] features;
		/**
		 * Defaults to true, and TaskResultCall rejects a method whose flag is still true when its
		 * featureId is 2.
		 */
		public boolean autoResolve = true;
		public int requiredFeatures = 0;

		public Builder(ApiPlaceholder placeholder) {}

		@RecentlyNonNull
		public ApiMethod<A, ResultT> build() {
			boolean z = false;
			if (this.execute != null) {
				z = true;
			}
			// Throws IllegalArgumentException when execute was never set, so any method that is
			// built always has a consumer to run.
			Preconditions.checkArgument(z, "execute parameter required");
			return new ApiCallWithFeatures(this, features, autoResolve, requiredFeatures);
		}
	}
}
