package app.api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.zabq;

/**
 * A call that states which features it requires and whether missing features are resolved automatically.
 */
public abstract class ApiCallSupport extends TaskApiCall {
    /**
     * The value is passed on as the TaskApiCall feature id.
     */
    public ApiCallSupport(int resourceType) {
        super(resourceType);
    }

    @Nullable
    public abstract Feature[] getRequiredFeatures(zabq<?> client);

    /**
     * Its value may depend on the client's state, as in ListenerRemovalTask.
     */
    public abstract boolean isAutoResolve(zabq<?> client);
}
