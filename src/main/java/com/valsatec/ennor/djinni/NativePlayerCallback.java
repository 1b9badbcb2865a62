package com.valsatec.ennor.djinni;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class NativePlayerCallback {
    /**
     * The platform player takes this listener and reports its playback events through it.
     */
    public abstract void setNativePlayerCallbackListener(NativePlayerCallbackListener listener);

}
