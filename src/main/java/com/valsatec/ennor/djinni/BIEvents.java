/*
 * API for queuing, sending and deleting BI events, logging them with or without extra parameters,
 * and reading an opt-out URL. getInstance gets its object from native code. Each instance method
 * of CppProxy passes its arguments, plus the proxy's native handle, to a matching native function.
 * The native object is released once, through finalize or _djinni_private_destroy.
 */
package com.valsatec.ennor.djinni;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BIEvents {
    /**
     * Create BIEvents instance
     * @return {@link com.valsatec.ennor.djinni.BIEvents}
     */
    public static BIEvents getInstance() {
        // The instance is created by native code, through the static native getInstance on
        // CppProxy. Whether repeated calls return the same object is decided there.
        return CppProxy.getInstance();
    }

    public abstract void sendQueuedHydraEvent();

    public abstract void deleteAllEvents();

    public abstract void seekStart();

    // set hydra batchlimit
    public abstract void setBIBatchLimit(byte batch_limit);

    public abstract String getEventMessageFormat(String event);

    // log BI event with extra params
    public abstract void logBIEventWithExtraParams(
            String sbid,
            String eventType,
            String eventName,
            HashMap<String, String> extra);

    // log BI event
    public abstract void logBIEvent(String sbid, String eventType, String eventName);

    /** get opt out url **/
    public abstract String getOptOutURL();

    public static final class CppProxy extends BIEvents
    {
        /**
         * Native handle checked to be nonzero in the constructor. Every forwarded call and
         * nativeDestroy use it.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Static, so it needs no handle. It is the only way shown here to get a BIEvents object.
         */
        public static native BIEvents getInstance();
        public void sendQueuedHydraEvent()
        {
            native_sendQueuedHydraEvent(this.nativeRef);
        }
        private native void native_sendQueuedHydraEvent(long _nativeRef);
        public void deleteAllEvents()
        {
            native_deleteAllEvents(this.nativeRef);
        }
        private native void native_deleteAllEvents(long _nativeRef);
        public void seekStart()
        {
            native_seekStart(this.nativeRef);
        }
        private native void native_seekStart(long _nativeRef);
        public void setBIBatchLimit(byte batch_limit)
        {
            native_setBIBatchLimit(this.nativeRef, batch_limit);
        }
        private native void native_setBIBatchLimit(long _nativeRef, byte batch_limit);
        public String getEventMessageFormat(String event)
        {
            return native_getEventMessageFormat(this.nativeRef, event);
        }
        private native String native_getEventMessageFormat(long _nativeRef, String event);
        public void logBIEventWithExtraParams(String sbid, String eventType, String eventName, HashMap<String, String> extra)
        {
            native_logBIEventWithExtraParams(this.nativeRef, sbid, eventType, eventName, extra);
        }
        private native void native_logBIEventWithExtraParams(long _nativeRef, String sbid, String eventType, String eventName, HashMap<String, String> extra);
        public void logBIEvent(String sbid, String eventType, String eventName)
        {
            native_logBIEvent(this.nativeRef, sbid, eventType, eventName);
        }
        private native void native_logBIEvent(long _nativeRef, String sbid, String eventType, String eventName);
        public String getOptOutURL()
        {
            return native_getOptOutURL(this.nativeRef);
        }
        private native String native_getOptOutURL(long _nativeRef);

        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Finalization releases the native object if nothing released it earlier. Through the
            // destroyed flag, a call made before this one turns this into a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        public void _djinni_private_destroy()
        {
            boolean _original_value = destroyed.getAndSet(true);
            // Only the first of finalize and any explicit call sees false, so nativeDestroy runs
            // at most once per proxy.
            if (!_original_value) nativeDestroy(nativeRef);
        }
    }
}
