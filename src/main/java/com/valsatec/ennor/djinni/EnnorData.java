/*
 * Declares read-only access to account and session data: customer and user types, user, account
 * and device identifiers, subscribed channels and networks, DVR profiles, upgrade info, in-home
 * status, hash and VOD profiles, tokens, outage data and bootup details. CppProxy answers every
 * getter by calling a matching native method with its handle and caches nothing in Java, so each
 * call returns whatever the native object yields at that moment. No method here writes any of this
 * data.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EnnorData {

    public abstract CustomerType getCustomerType();

    public abstract UserTypes getUserTypes();

    public abstract String getPrimaryUserId();

    public abstract String getAccountIdHash();

    public abstract ArrayList<String> getSubscribedChannels();

    public abstract ArrayList<SubscribedNetworkInfo> getSubscribedNetworks();

    public abstract String getUserName();

    public abstract ArrayList<DvrProfile> getDvrProfiles();

    public abstract ArrayList<UpgradeInfo> getUpgradeData();

    public abstract boolean getInHomeStatus();

    public abstract String getDeviceIdHash();

    public abstract HashProfile getHashProfile();

    public abstract String getAccountName();

    public abstract String getAccountEmail();

    public abstract VodProfile getVodProfile();

    public abstract String getEumJsonData();

    public abstract boolean isUserLoggedIn();

    public abstract String getHydraSessionId();

    public abstract String getAccessToken();

    public abstract String getServiceToken();

    public abstract String getRefreshToken();

    public abstract OutageData getOutageData();

    public abstract int getBootupErrorCode();

    public abstract MiscBootupInfo getMiscBootupInfo();

    /**
     * Delegates to the native CppProxy.getInstance; the result is not cached in Java.
     */
    public static EnnorData getInstance() {
        return CppProxy.getInstance();
    }

    public static final class CppProxy extends EnnorData
    {
        /**
         * Handle of the native object backing this proxy; every getter passes it unchanged as the
         * first native argument.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is refused, so each constructed proxy has a native object to query.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous value, so only the first of an explicit destroy,
            // finalize or a racing thread calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs the same idempotent destroy when the proxy is collected, then calls super.finalize.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public CustomerType getCustomerType()
        {
            return native_getCustomerType(this.nativeRef);
        }
        private native CustomerType native_getCustomerType(long _nativeRef);

        @Override
        public UserTypes getUserTypes()
        {
            return native_getUserTypes(this.nativeRef);
        }
        private native UserTypes native_getUserTypes(long _nativeRef);

        @Override
        public String getPrimaryUserId()
        {
            return native_getPrimaryUserId(this.nativeRef);
        }
        private native String native_getPrimaryUserId(long _nativeRef);

        @Override
        public String getAccountIdHash()
        {
            return native_getAccountIdHash(this.nativeRef);
        }
        private native String native_getAccountIdHash(long _nativeRef);

        @Override
        public ArrayList<String> getSubscribedChannels()
        {
            // Channels come back as plain strings, whereas the next getter returns networks as
            // SubscribedNetworkInfo objects.
            return native_getSubscribedChannels(this.nativeRef);
        }
        private native ArrayList<String> native_getSubscribedChannels(long _nativeRef);

        @Override
        public ArrayList<SubscribedNetworkInfo> getSubscribedNetworks()
        {
            return native_getSubscribedNetworks(this.nativeRef);
        }
        private native ArrayList<SubscribedNetworkInfo> native_getSubscribedNetworks(long _nativeRef);

        @Override
        public String getUserName()
        {
            return native_getUserName(this.nativeRef);
        }
        private native String native_getUserName(long _nativeRef);

        @Override
        public ArrayList<DvrProfile> getDvrProfiles()
        {
            // Each DvrProfile is immutable: its eight final fields, from status and STB ID to the
            // DVR and cloud DVR flags, are set only by its constructor, though the returned
            // ArrayList itself can be modified.
            return native_getDvrProfiles(this.nativeRef);
        }
        private native ArrayList<DvrProfile> native_getDvrProfiles(long _nativeRef);

        @Override
        public ArrayList<UpgradeInfo> getUpgradeData()
        {
            return native_getUpgradeData(this.nativeRef);
        }
        private native ArrayList<UpgradeInfo> native_getUpgradeData(long _nativeRef);

        @Override
        public boolean getInHomeStatus()
        {
            // A primitive boolean, so the result can never be null.
            return native_getInHomeStatus(this.nativeRef);
        }
        private native boolean native_getInHomeStatus(long _nativeRef);

        @Override
        public String getDeviceIdHash()
        {
            return native_getDeviceIdHash(this.nativeRef);
        }
        private native String native_getDeviceIdHash(long _nativeRef);

        @Override
        public HashProfile getHashProfile()
        {
            return native_getHashProfile(this.nativeRef);
        }
        private native HashProfile native_getHashProfile(long _nativeRef);

        @Override
        public String getAccountName()
        {
            return native_getAccountName(this.nativeRef);
        }
        private native String native_getAccountName(long _nativeRef);

        @Override
        public String getAccountEmail()
        {
            return native_getAccountEmail(this.nativeRef);
        }
        private native String native_getAccountEmail(long _nativeRef);

        @Override
        public VodProfile getVodProfile()
        {
            // HashProfile and VodProfile each come back as a whole object from a single native
            // call rather than field by field.
            return native_getVodProfile(this.nativeRef);
        }
        private native VodProfile native_getVodProfile(long _nativeRef);

        @Override
        public String getEumJsonData()
        {
            return native_getEumJsonData(this.nativeRef);
        }
        private native String native_getEumJsonData(long _nativeRef);

        @Override
        public boolean isUserLoggedIn()
        {
            // Also primitive; reading the login state here does not change it.
            return native_isUserLoggedIn(this.nativeRef);
        }
        private native boolean native_isUserLoggedIn(long _nativeRef);

        @Override
        public String getHydraSessionId()
        {
            return native_getHydraSessionId(this.nativeRef);
        }
        private native String native_getHydraSessionId(long _nativeRef);

        @Override
        public String getAccessToken()
        {
            // Each token and the Hydra session id is fetched by its own native call, so reading
            // several of them is not grouped into one snapshot by this class.
            return native_getAccessToken(this.nativeRef);
        }
        private native String native_getAccessToken(long _nativeRef);

        @Override
        public String getServiceToken()
        {
            return native_getServiceToken(this.nativeRef);
        }
        private native String native_getServiceToken(long _nativeRef);

        @Override
        public String getRefreshToken()
        {
            return native_getRefreshToken(this.nativeRef);
        }
        private native String native_getRefreshToken(long _nativeRef);

        @Override
        public OutageData getOutageData()
        {
            return native_getOutageData(this.nativeRef);
        }
        private native OutageData native_getOutageData(long _nativeRef);

        @Override
        public int getBootupErrorCode()
        {
            // Returned as a primitive int; this class attaches no meaning to particular values,
            // zero included.
            return native_getBootupErrorCode(this.nativeRef);
        }
        private native int native_getBootupErrorCode(long _nativeRef);

        @Override
        public MiscBootupInfo getMiscBootupInfo()
        {
            return native_getMiscBootupInfo(this.nativeRef);
        }
        private native MiscBootupInfo native_getMiscBootupInfo(long _nativeRef);

        /**
         * Static native factory; the Java-side getInstance above only forwards to it.
         */
        public static native EnnorData getInstance();
    }
}
