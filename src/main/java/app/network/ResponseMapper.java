/*
 * Shared one-argument Kotlin function that returns the given BaseResponse unchanged, for places
 * that need a mapping step without any conversion.
 */
package app.network;

import com.pelvatix.streamtv.sdk.network.model.BaseResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseMapper extends Lambda<Object> implements Function1<BaseResponse, Object> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public Object invoke(BaseResponse response) {
        return response;
    }

    public ResponseMapper() {
        super(1);
    }

}
