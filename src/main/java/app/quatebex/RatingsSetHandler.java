package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsSetResponseHandler;

import x.Unit;
import x.a0.b.q;

/**
 * Same relay as the other set handlers, used for ratings.
 */
public final class RatingsSetHandler extends OttSettingsSetResponseHandler {
    public final q<? super Boolean, ? super String, ? super String, Unit> callback;
    public final QuateBexDataSource dataSource;

    public RatingsSetHandler(QuateBexDataSource quateBexDataSource,
                             q<? super Boolean, ? super String, ? super String, Unit> qVar) {
        this.dataSource = quateBexDataSource;
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        this.dataSource.notifySetResult(false, str, str2, this.callback);
    }

    @Override
    public void onSuccess() {
        this.dataSource.notifySetResult(true, null, null, this.callback);
    }
}
