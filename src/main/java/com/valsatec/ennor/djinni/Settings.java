/*
 * Gathers device, rating, logging, capture, tokenization and playback settings behind one object
 * whose every operation runs in native code. The abstract class lists the operations. CppProxy
 * implements each one by passing its stored native handle plus the unchanged arguments to a native
 * method of the same name. The Java side therefore keeps only the handle and a released flag, and
 * all setting values live natively. Setters return nothing, so the Java side cannot tell whether a
 * value was accepted. getInstance returns whatever the native factory supplies, and a proxy
 * releases its handle at most once.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Settings {

    /**
     * The path string is passed on as given, and nothing here checks that the file exists.
     */
    public abstract void setVmsCaCertPath(String path);

    /**
     * Takes no argument, so a call can only switch this behaviour on. No method in this class
     * switches it back off.
     */
    public abstract void allowProxy();

    /**
     * Pairs with getDeviceType, which reads the value back from native code rather than from a
     * Java field.
     */
    public abstract void setDeviceType(String deviceType);

    public abstract String getDeviceType();

    /**
     * Returns a primitive boolean, so it cannot yield null. The rating list, adult authorization
     * string and download flag all go to native code for the decision.
     */
    public abstract boolean isBlocked(ArrayList<String> parentalRatings, String adultAuth, boolean isDownload);

    /**
     * The flag goes straight to native code, and the Java side keeps no logging state of its own.
     */
    public abstract void enableConsoleLogs(boolean enable);

    /**
     * Pairs with getRating, whose name is singular. In the same way setRatingsGroup pairs with
     * getRatingGroup. Both stored values live in native code.
     */
    public abstract void setRatings(String ratings);

    public abstract String getRating();

    public abstract void setRatingsGroup(String ratingGroup);

    public abstract String getRatingGroup();

    public abstract ArrayList<String> getRatingList();

    public abstract ArrayList<String> getRatingGroupList();

    public abstract ArrayList<String> getRatingListForGroup(String ratingGroup);

    public abstract DeviceProfile getDeviceProfile();

    /**
     * setScreenCapture and setScreenCaptureEnable each take one boolean and call separate native
     * methods, so they are distinct settings and neither forwards to the other.
     */
    public abstract void setScreenCapture(boolean screenCapture);

    public abstract void setConcurrentStreamCheck(boolean concurrentStreamCheck);

    public abstract void setAppName(String appName);

    /**
     * The customer token and secret are produced natively on each call, and this class keeps no
     * copy of either.
     */
    public abstract String getDeviceCustomerToken();

    public abstract String getDeviceCustomerSecret();

    public abstract void setCcSettings(boolean ccSettings);

    public abstract void setDaiCustomParam(String customParam);

    public abstract void setProfileId(String profileId);

    public abstract void setScreenCaptureEnable(boolean screenCaptureEnable);

    /**
     * Seven arguments go to native code in the order shown. Several share a type, so swapping two
     * strings or two booleans compiles without error and silently changes meaning.
     */
    public abstract void setOptionForTokenization(boolean performTokenize,
                                                  String clientId,
                                                  String clientSecret,
                                                  String issuer,
                                                  String audience,
                                                  boolean isProdEnv,
                                                  boolean isProdIssuer);

    /**
     * Returns the AtsCredential that native code builds from the device type and serial number.
     */
    public abstract AtsCredential getAtsCredentials(String deviceType,
                                                    String deviceSerialNumber);

    public abstract void setUatBuild(boolean isUatBuild);

    /**
     * Like allowProxy, takes no argument and has no inverse in this class.
     */
    public abstract void disableGeoRestriction();

    /**
     * A single boolean switches the setting either on or off.
     */
    public abstract void adaptiveBitrate(boolean enableAdaptiveBitrate);

    /**
     * Delegates to the nested class's static native getInstance, which hides this method, so there
     * is no recursion.
     */
    public static Settings getInstance() {
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends Settings {

        /**
         * Native handle used as the first argument of every call below. It is never zero once
         * construction succeeds.
         */
        public final long nativeRef;

        /**
         * Guards nativeDestroy so that the handle is released only once per proxy.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is refused with a RuntimeException before any field is set.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // getAndSet(true) tests and marks in one atomic step, so repeated or concurrent calls,
            // including the one from finalize, cannot release the handle twice.
            if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            // Releases the handle if no explicit destroy came first, then lets the superclass
            // finish finalization.
            this._djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void setVmsCaCertPath(String path) {
            native_setVmsCaCertPath(this.nativeRef, path);
        }

        @Override
        public void allowProxy() {
            native_allowProxy(this.nativeRef);
        }

        @Override
        public void setDeviceType(String deviceType) {
            native_setDeviceType(this.nativeRef, deviceType);
        }

        @Override
        public String getDeviceType() {
            return native_getDeviceType(this.nativeRef);
        }

        @Override
        public boolean isBlocked(ArrayList<String> parentalRatings, String adultAuth, boolean isDownload) {
            // All three arguments reach native code unchanged, and no null check is made here.
            return native_isBlocked(this.nativeRef, parentalRatings, adultAuth, isDownload);
        }

        @Override
        public void enableConsoleLogs(boolean enable) {
            native_enableConsoleLogs(this.nativeRef, enable);
        }

        @Override
        public void setRatings(String ratings) {
            native_setRatings(this.nativeRef, ratings);
        }

        @Override
        public String getRating() {
            return native_getRating(this.nativeRef);
        }

        @Override
        public void setRatingsGroup(String ratingGroup) {
            native_setRatingsGroup(this.nativeRef, ratingGroup);
        }

        @Override
        public String getRatingGroup() {
            return native_getRatingGroup(this.nativeRef);
        }

        @Override
        public ArrayList<String> getRatingList() {
            return native_getRatingList(this.nativeRef);
        }

        @Override
        public ArrayList<String> getRatingGroupList() {
            return native_getRatingGroupList(this.nativeRef);
        }

        @Override
        public ArrayList<String> getRatingListForGroup(String ratingGroup) {
            return native_getRatingListForGroup(this.nativeRef, ratingGroup);
        }

        @Override
        public DeviceProfile getDeviceProfile() {
            return native_getDeviceProfile(this.nativeRef);
        }

        @Override
        public void setScreenCapture(boolean screenCapture) {
            native_setScreenCapture(this.nativeRef, screenCapture);
        }

        @Override
        public void setConcurrentStreamCheck(boolean concurrentStreamCheck) {
            native_setConcurrentStreamCheck(this.nativeRef, concurrentStreamCheck);
        }

        @Override
        public void setAppName(String appName) {
            native_setAppName(this.nativeRef, appName);
        }

        @Override
        public String getDeviceCustomerToken() {
            return native_getDeviceCustomerToken(this.nativeRef);
        }

        @Override
        public String getDeviceCustomerSecret() {
            return native_getDeviceCustomerSecret(this.nativeRef);
        }

        @Override
        public void setCcSettings(boolean ccSettings) {
            native_setCcSettings(this.nativeRef, ccSettings);
        }

        @Override
        public void setDaiCustomParam(String customParam) {
            native_setDaiCustomParam(this.nativeRef, customParam);
        }

        @Override
        public void setProfileId(String profileId) {
            native_setProfileId(this.nativeRef, profileId);
        }

        @Override
        public void setScreenCaptureEnable(boolean screenCaptureEnable) {
            native_setScreenCaptureEnable(this.nativeRef, screenCaptureEnable);
        }

        @Override
        public void setOptionForTokenization(boolean performTokenize,
                                             String clientId,
                                             String clientSecret,
                                             String issuer,
                                             String audience,
                                             boolean isProdEnv,
                                             boolean isProdIssuer) {
            // Forwards the seven options after the handle, in the same order as they are declared.
            native_setOptionForTokenization(this.nativeRef, performTokenize, clientId, clientSecret, issuer, audience, isProdEnv, isProdIssuer);
        }

        @Override
        public AtsCredential getAtsCredentials(String deviceType,
                                               String deviceSerialNumber) {
            // Returns the native result directly, without a null check.
            return native_getAtsCredentials(this.nativeRef, deviceType, deviceSerialNumber);
        }

        @Override
        public void setUatBuild(boolean isUatBuild) {
            native_setUatBuild(this.nativeRef, isUatBuild);
        }

        @Override
        public void disableGeoRestriction() {
            native_disableGeoRestriction(this.nativeRef);
        }

        @Override
        public void adaptiveBitrate(boolean enableAdaptiveBitrate) {
            native_adaptiveBitrate(this.nativeRef, enableAdaptiveBitrate);
        }

        /**
         * Static native factory that Settings.getInstance calls.
         */
        public static native Settings getInstance();

        /**
         * Called only from _djinni_private_destroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * Each native method takes the handle first and then the same arguments as its Java
         * wrapper, in the same order.
         */
        private native void native_setVmsCaCertPath(long _nativeRef,
                                                    String path);

        private native void native_allowProxy(long _nativeRef);

        private native void native_setDeviceType(long _nativeRef,
                                                  String deviceType);

        private native String native_getDeviceType(long _nativeRef);

        private native boolean native_isBlocked(long _nativeRef,
                                                ArrayList<String> parentalRatings,
                                                String adultAuth,
                                                boolean isDownload);

        private native void native_enableConsoleLogs(long _nativeRef,
                                                     boolean enable);

        private native void native_setRatings(long _nativeRef,
                                               String ratings);

        private native String native_getRating(long _nativeRef);

        private native void native_setRatingsGroup(long _nativeRef,
                                                    String ratingGroup);

        private native String native_getRatingGroup(long _nativeRef);

        private native ArrayList<String> native_getRatingList(long _nativeRef);

        private native ArrayList<String> native_getRatingGroupList(long _nativeRef);

        private native ArrayList<String> native_getRatingListForGroup(long _nativeRef,
                                                                      String ratingGroup);

        private native DeviceProfile native_getDeviceProfile(long _nativeRef);

        private native void native_setScreenCapture(long _nativeRef,
                                                     boolean screenCapture);

        private native void native_setConcurrentStreamCheck(long _nativeRef,
                                                             boolean concurrentStreamCheck);

        private native void native_setAppName(long _nativeRef,
                                               String appName);

        private native String native_getDeviceCustomerToken(long _nativeRef);

        private native String native_getDeviceCustomerSecret(long _nativeRef);

        private native void native_setCcSettings(long _nativeRef,
                                                  boolean ccSettings);

        private native void native_setDaiCustomParam(long _nativeRef,
                                                      String customParam);

        private native void native_setProfileId(long _nativeRef,
                                                 String profileId);

        private native void native_setScreenCaptureEnable(long _nativeRef,
                                                           boolean screenCaptureEnable);

        private native void native_setOptionForTokenization(long _nativeRef,
                                                            boolean performTokenize,
                                                            String clientId,
                                                            String clientSecret,
                                                            String issuer,
                                                            String audience,
                                                            boolean isProdEnv,
                                                            boolean isProdIssuer);

        private native AtsCredential native_getAtsCredentials(long _nativeRef,
                                                              String deviceType,
                                                              String deviceSerialNumber);

        private native void native_setUatBuild(long _nativeRef,
                                                boolean isUatBuild);

        private native void native_disableGeoRestriction(long _nativeRef);

        private native void native_adaptiveBitrate(long _nativeRef,
                                                   boolean enableAdaptiveBitrate);
    }
}
