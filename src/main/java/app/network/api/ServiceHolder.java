package app.network.api;

import com.valsatec.ennor.djinni.ServiceConfig;
import app.quatebex.QuateBexDataSource;

/**
 * Keeps only the data source; the field is public and not final, so other code may replace it
 * after construction.
 */
public final class ServiceHolder {
    public QuateBexDataSource quateBexDataSource;

    /**
     * The config argument is accepted but not kept by this holder.
     */
    public ServiceHolder(QuateBexDataSource quateBexDataSource, ServiceConfig serviceConfig) {
        this.quateBexDataSource = quateBexDataSource;
    }
}
