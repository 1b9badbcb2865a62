package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class MsvResponseReceiver {
    /**
     * Every MsvRegistration operation that takes a receiver accepts this type, and results arrive
     * through this one method.
     */
    public abstract void onMsvStatusReceived(ErrorCode errorCode,
                                             int requestId,
                                             String status,
                                             ArrayList<MsvDeviceInfo> deviceInfo);

}
