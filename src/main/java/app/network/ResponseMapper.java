package app.network;

import com.pelvatix.streamtv.sdk.network.model.BaseResponse;

import x.a0.b.l;
import x.a0.c.i;

/**
 * Identity mapping that returns the response unchanged.
 */
public final class ResponseMapper extends i implements l<BaseResponse, Object> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public Object invoke(BaseResponse response) {
        return response;
    }

    public ResponseMapper() {
        super(1);
    }

}
