package com.valsatec.ennor.djinni;

/**
 * * This class is for exposing abstract class to native to be inherited by platform specific classes.
 */
public abstract class LoggerSdkPlatform {
    /**
     * Implemented on the platform side, which receives the Log to use.
     */
    public abstract void setLog(Log log);

}
