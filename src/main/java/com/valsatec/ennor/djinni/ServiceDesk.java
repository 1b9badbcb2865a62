/*
 * Requests a support ticket token from native code. getServiceDeskTicketToken forwards the given
 * parameters with the proxy's native handle and returns the string that comes back. getInstance
 * delegates to the native factory in CppProxy. Each proxy releases its handle once, either through
 * an explicit destroy or at finalization.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceDesk {

    /**
     * Generate support ticket and return its token id.
     * See ServiceDeskTicketParams for required params.
     * @param params
     * @return
     */
    public abstract String getServiceDeskTicketToken(ServiceDeskTicketParams params);

    /**
     * Get the living instance of this ServiceDesk
     * @return
     */
    public static ServiceDesk getInstance() {
        // The nested class's static native getInstance hides this method, so this call reaches
        // native code instead of recursing.
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends ServiceDesk {

        public final long nativeRef;

        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle, so every constructed proxy carries a non-zero reference.
         */
        public CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // Only the call that flips destroyed from false to true runs nativeDestroy, so a
            // finalize that follows an explicit destroy does not release the handle again.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            this._djinni_private_destroy();
            super.finalize();
        }

        @Override
        public String getServiceDeskTicketToken(ServiceDeskTicketParams params) {
            // The params object goes to native code as the same reference, with no null check made
            // here.
            return native_getServiceDeskTicketToken(this.nativeRef, params);
        }

        public static native ServiceDesk getInstance();

        private native void nativeDestroy(long nativeRef);

        private native String native_getServiceDeskTicketToken(long _nativeRef,
                                                               ServiceDeskTicketParams params);
    }
}
