/*
 * Exposes device registration operations backed by native code. getInstance delegates to a native
 * static method, and CppProxy holds a native handle, forwarding that handle plus its arguments to
 * a matching native method on each call. Most operations return nothing and report through an
 * MsvResponseReceiver, while getRegisteredDevicesListFromCache returns a list at once. Destroying
 * the proxy frees its native side once.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MsvRegistration {
    public static MsvRegistration getInstance() {
        return CppProxy.getInstance();
    }

    /**
     * Void return, so any result can only reach the caller through the receiver.
     */
    public abstract void getRegisteredDevices(MsvResponseReceiver receiver);

    /**
     * The one call here that returns data directly, as a list produced by native code.
     */
    public abstract ArrayList<MsvDeviceInfo>  getRegisteredDevicesListFromCache();

    public abstract void registerCurrentDevice(MsvResponseReceiver receiver, String requestId);

    public abstract void transferDevice(MsvResponseReceiver receiver, String deviceId, String requestId);

    /**
     * Unlike register and transfer, this call takes no request id.
     */
    public abstract void unregisterDevice(MsvResponseReceiver receiver, String deviceId);

    public static final class CppProxy extends MsvRegistration
    {
        public final long nativeRef;

        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected at once, so every proxy refers to a non-zero native handle.
         */
        public CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        public native static MsvRegistration getInstance();

        @Override public void getRegisteredDevices(MsvResponseReceiver receiver)
        {
            native_getRegisteredDevices(this.nativeRef, receiver);
        }
        private native void native_getRegisteredDevices(long _nativeRef, MsvResponseReceiver receiver);

        @Override public ArrayList<MsvDeviceInfo>  getRegisteredDevicesListFromCache()
        {
            return native_getRegisteredDevicesListFromCache(this.nativeRef);
        }
        private native ArrayList<MsvDeviceInfo>  native_getRegisteredDevicesListFromCache(long _nativeRef);

        @Override public void registerCurrentDevice(MsvResponseReceiver receiver, String requestId)
        {
            native_registerCurrentDevice(this.nativeRef, receiver, requestId);
        }
        private native void native_registerCurrentDevice(long _nativeRef, MsvResponseReceiver receiver, String requestId);

        @Override public void transferDevice(MsvResponseReceiver receiver, String deviceId, String requestId)
        {
            native_transferDevice(this.nativeRef, receiver, deviceId, requestId);
        }
        private native void native_transferDevice(long _nativeRef, MsvResponseReceiver receiver, String deviceId, String requestId);

        @Override public void unregisterDevice(MsvResponseReceiver receiver, String deviceId)
        {
            native_unregisterDevice(this.nativeRef, receiver, deviceId);
        }
        private native void native_unregisterDevice(long _nativeRef, MsvResponseReceiver receiver, String deviceId);

        public void _djinni_private_destroy()
        {
            // getAndSet lets only the first of several destroy calls, including the one from
            // finalize, reach nativeDestroy, even across threads.
            boolean _djinni_already_destroyed = this.destroyed.getAndSet(true);
            if (!_djinni_already_destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        private native void nativeDestroy(long _nativeRef);
    }
}
