/*
 * Builds and starts a settings update: callers chain the with* setters for the new PIN, current
 * PIN, ratings and the parental and purchase flags, then call send to get an
 * OttSettingsSetAsyncRequest and set a response handler on it. CppProxy keeps no state of its own
 * besides the native handle. Every setter and send passes that handle and the arguments to a
 * native method and returns the object it produces, so the values gathered so far are held on the
 * native side.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds a request that modifies the settings. NewPin, Rating, isParentalEnabled and isPurchaseEnabled are optional parameters
 */
public abstract class OttSettingsSetRequestBuilder {

    /**
     * @param newPin Required
     * @return OttSettingsSetRequestBuilder
     */
    public abstract  OttSettingsSetRequestBuilder withNewPin(/*nonnull*/ String newPin);

    /**
     * @param rating Required
     * @param ratingsGroup Required
     * @return OttSettingsSetRequestBuilder
     */
    public abstract  OttSettingsSetRequestBuilder withRatings(ArrayList<String> rating,/*nonnull*/ String ratingsGroup);

    /**
     * @return OttSettingsSetRequestBuilder
     */
    public abstract OttSettingsSetRequestBuilder withCurrentPin(/*nonnull*/ String pin);

    /**
     * @return OttSettingsSetRequestBuilder
     */
    public abstract OttSettingsSetRequestBuilder withParentalEnabled(boolean enabled);

    /**
     * @return OttSettingsSetRequestBuilder
     */
    public abstract OttSettingsSetRequestBuilder withPurchaseEnabled(boolean enabled);

    /**
     * Start the async request. Use the <code>OttSettingsSetAsyncRequest</code> object to get the response
     * @return OttSettingsSetAsyncRequest
     */
    public abstract OttSettingsSetAsyncRequest send();

    public static final class CppProxy extends OttSettingsSetRequestBuilder {

        /**
         * Handle to the native builder; every setter and send is applied to this same handle.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Releases the native builder at most once: getAndSet returns the previous flag, so any
         * second call, including the one from finalize after an explicit release, skips
         * nativeDestroy.
         */
        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public  OttSettingsSetRequestBuilder  withNewPin(/*nonnull*/ String newPin)
        {
            // Returns the builder that the native call yields; the code here does not check it
            // against this proxy, so chained calls go to that returned object.
            return native_withNewPin(this.nativeRef, newPin);
        }
        private native  OttSettingsSetRequestBuilder  native_withNewPin(long _nativeRef, String newPin);

        @Override
        public  OttSettingsSetRequestBuilder  withRatings(ArrayList<String> rating,/*nonnull*/ String ratingsGroup)
        {
            // The rating list is passed without a nonnull mark, unlike ratingsGroup, which carries
            // one.
            return native_withRatings(this.nativeRef, rating, ratingsGroup);
        }
        private native  OttSettingsSetRequestBuilder  native_withRatings(long _nativeRef, ArrayList<String> rating, String ratingsGroup);

        @Override
        public OttSettingsSetRequestBuilder withCurrentPin(/*nonnull*/ String pin)
        {
            return native_withCurrentPin(this.nativeRef, pin);
        }
        private native OttSettingsSetRequestBuilder native_withCurrentPin(long _nativeRef, String pin);

        @Override
        public OttSettingsSetRequestBuilder withParentalEnabled(boolean valueBool)
        {
            return native_withParentalEnabled(this.nativeRef, valueBool);
        }
        private native OttSettingsSetRequestBuilder native_withParentalEnabled(long _nativeRef, boolean valueBool);
        @Override
        public OttSettingsSetRequestBuilder withPurchaseEnabled(boolean valueBool)
        {
            return native_withPurchaseEnabled(this.nativeRef, valueBool);
        }
        private native OttSettingsSetRequestBuilder native_withPurchaseEnabled(long _nativeRef, boolean valueBool);

        @Override
        public OttSettingsSetAsyncRequest send()
        {
            // send returns the async request produced by native code; the outcome is reported
            // through the handler set on that request, not through this builder.
            return native_send(this.nativeRef);
        }
        private native OttSettingsSetAsyncRequest native_send(long _nativeRef);
    }
}
