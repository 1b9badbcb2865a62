package app.api.internal;

import com.google.android.gms.common.Feature;

/**
 * An {@link ApiMethod} that runs the execute method of its builder.
 */
public final class ApiCallWithFeatures extends ApiMethod {
	/**
	 * Its execute consumer is what TaskResultCall runs.
	 */
	public final ApiMethod.Builder builder;

	public ApiCallWithFeatures(ApiMethod.Builder builder, Feature[] features, boolean autoResolve, int requiredFeatures) {
		super(features, autoResolve, requiredFeatures, null);
		this.builder = builder;
	}
}
