/*
 * Exposes configuration lookups whose work is done in native code. The abstract class declares
 * typed getters that each take a list of key strings. The nested CppProxy implements every getter
 * by passing its stored native handle and the unchanged arguments to a matching native method.
 * Callers obtain an object through getInstance, which returns whatever the native factory
 * supplies. A proxy owns its handle until _djinni_private_destroy or finalization releases it, and
 * that release happens at most once per proxy.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceConfig {

    public abstract String getConfigJsonString();

    /**
     * The boxed return types let a lookup result be null. Unboxing a null into a primitive throws
     * NullPointerException, so test the result before converting it.
     */
    public abstract Boolean getBoolValueForKey(ArrayList<String> keys);

    public abstract Double getDoubleValueForKey(ArrayList<String> keys);

    public abstract Float getFloatValueForKey(ArrayList<String> keys);

    public abstract Integer getIntValueForKey(ArrayList<String> keys);

    public abstract Long getLongValueForKey(ArrayList<String> keys);

    public abstract ArrayList<String> getStringArrayValueForKey(ArrayList<String> keys);

    public abstract String getStringValueForKey(ArrayList<String> keys);

    /**
     * Get the living instance of this ServiceConfig
     * @return
     */
    public static ServiceConfig getInstance() {
        // Here CppProxy.getInstance names the nested class's own static native method, which hides
        // this one, so the call does not recurse.
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends ServiceConfig {

        /**
         * Opaque handle passed as the first argument to every native call. The constructor
         * guarantees it is non-zero.
         */
        public final long nativeRef;

        /**
         * Flips to true the first time the proxy is released. getAndSet makes that test-and-mark a
         * single atomic step.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is refused with a RuntimeException, so no proxy ever holds a zero
            // reference.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // getAndSet returns the previous value, so only the first caller reaches
            // nativeDestroy, whether that caller is an explicit call or finalize. Later calls on
            // any thread do nothing.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            // Releases the native handle if it was not already released, then runs the superclass
            // finalizer.
            this._djinni_private_destroy();
            super.finalize();
        }

        @Override
        public String getConfigJsonString() {
            return native_getConfigJsonString(this.nativeRef);
        }

        @Override
        public Boolean getBoolValueForKey(ArrayList<String> keys) {
            return native_getBoolValueForKey(this.nativeRef, keys);
        }

        @Override
        public Double getDoubleValueForKey(ArrayList<String> keys) {
            return native_getDoubleValueForKey(this.nativeRef, keys);
        }

        @Override
        public Float getFloatValueForKey(ArrayList<String> keys) {
            return native_getFloatValueForKey(this.nativeRef, keys);
        }

        @Override
        public Integer getIntValueForKey(ArrayList<String> keys) {
            return native_getIntValueForKey(this.nativeRef, keys);
        }

        @Override
        public Long getLongValueForKey(ArrayList<String> keys) {
            return native_getLongValueForKey(this.nativeRef, keys);
        }

        @Override
        public ArrayList<String> getStringArrayValueForKey(ArrayList<String> keys) {
            return native_getStringArrayValueForKey(this.nativeRef, keys);
        }

        @Override
        public String getStringValueForKey(ArrayList<String> keys) {
            return native_getStringValueForKey(this.nativeRef, keys);
        }

        public static native ServiceConfig getInstance();

        private native void nativeDestroy(long nativeRef);

        /**
         * Each native method below receives the handle first, followed by the Java arguments
         * unchanged.
         */
        private native String native_getConfigJsonString(long _nativeRef);

        private native Boolean native_getBoolValueForKey(long _nativeRef,
                                                         ArrayList<String> keys);

        private native Double native_getDoubleValueForKey(long _nativeRef,
                                                          ArrayList<String> keys);

        private native Float native_getFloatValueForKey(long _nativeRef,
                                                        ArrayList<String> keys);

        private native Integer native_getIntValueForKey(long _nativeRef,
                                                        ArrayList<String> keys);

        private native Long native_getLongValueForKey(long _nativeRef,
                                                      ArrayList<String> keys);

        private native ArrayList<String> native_getStringArrayValueForKey(long _nativeRef,
                                                                          ArrayList<String> keys);

        private native String native_getStringValueForKey(long _nativeRef,
                                                          ArrayList<String> keys);
    }
}
