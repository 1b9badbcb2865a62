/*
 * Supplies device, app and environment facts to the native layer by implementing
 * DeviceInfoPlatform. It reads most of them on demand from the application context held by
 * PalPlatformImpl and from Build constants. The constructor caches the app version and build
 * number once; every other getter recomputes its value on each call. Most getters fall back to an
 * empty string, zero or a default enum when the context is missing or a system call throws. Device
 * identity comes from getDeviceId, which tries a debug override, then an id persisted by
 * setDeviceId, then a hash of ANDROID_ID; the name getters reuse its last characters.
 */
package app.platform;

import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.valsatec.ennor.djinni.AdvertisingInfoReceiver;
import com.valsatec.ennor.djinni.DeviceFormFactor;
import com.valsatec.ennor.djinni.DeviceHdrType;
import com.valsatec.ennor.djinni.DeviceInfoPlatform;
import com.valsatec.ennor.djinni.InstalledAppInfo;
import com.valsatec.ennor.djinni.ScreenSize;
import com.valsatec.ennor.djinni.UserAgentInfoReceiver;

import app.pal.PalPlatformImpl;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AndroidDeviceInfo extends DeviceInfoPlatform {
    private static final String PAL_DEVICE_INFO_TAG = "PAL_DEVICE";

    /**
     * Set once by the constructor and read back by getAppVersion and getAppBuildNumber. Both stay
     * null when no application context exists at construction time, and both keep "N/A" if the
     * package lookup throws.
     */
    public String appVersion;
    public String appBuildNumber;
    /**
     * Cached user agent, filled lazily by requestUserAgentInfo and reused by later calls.
     */
    public String userAgent;

    public AndroidDeviceInfo() {

        // The version fields depend on the context existing when this object is built; a context
        // attached later does not refresh them.
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            appVersion = "N/A";
            appBuildNumber = "N/A";

            try {
                PackageInfo pInfo = PalPlatformImpl.getInstance(null).appContext.getPackageManager().getPackageInfo(PalPlatformImpl.getInstance(null).appContext.getPackageName(), 0);
                // For a non-UAT build with versionName "4.2.17" the build number becomes "17", the
                // text after the last dot. A name with no dot yields the whole name, because
                // lastIndexOf returns -1 and substring(0) is taken.
                appVersion = pInfo.versionName;

                // UAT builds use the version code, others the last part of the version name
                appBuildNumber = PalPlatformImpl.getInstance(null).uatBuild ? Integer.toString(pInfo.versionCode) : appVersion.substring(appVersion.lastIndexOf(".") + 1);

            } catch (PackageManager.NameNotFoundException ex) {
                Logger.logMessage(PAL_DEVICE_INFO_TAG, "EXCPDeviceInfoPlatformImpl: error: from PackageManager.getPackageInfo(): " + ex.toString());
            } catch (Exception e) {
                // Any other failure is logged here, such as a null versionName reaching substring.
                // In that case appVersion is left null and appBuildNumber stays "N/A".
                Logger.logException(PAL_DEVICE_INFO_TAG, e);
            }
        }
        Logger.logMessage(PAL_DEVICE_INFO_TAG, "mAppVersion = " + appVersion + " :: mAppBuildNumber = " + appBuildNumber);
    }

    @Override
    public HashMap<String, String> getAdditionalDeviceInfo() {
        Logger.logMessage(PAL_DEVICE_INFO_TAG, getAppBundlePath());
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("DRMSecurityLevel", PalPlatformImpl.getInstance(PalPlatformImpl.getInstance(null).appContext).getDeviceSecurityLevel());
        result.put("DeviceBuildInfo", getAppBundlePath());
        return result;
    }

    @Override public String getAppName() {
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            return PalPlatformImpl.getInstance(null).appContext.getPackageName();
        }
        return "";
    }

    @Override public String getAppBundlePath() {
        // Returns no file path but a pipe-separated summary of manufacturer, fingerprint, brand
        // and product taken from Build.
        return "MANUFACTURER = " + Build.MANUFACTURER + "|FINGERPRINT = " + Build.FINGERPRINT + "|BRAND = " + Build.BRAND + "|PRODUCT = " + Build.PRODUCT;
    }

    @Override public String getAppBuildNumber() {
        return appBuildNumber;
    }


    @Override public String getAppVersion() {
        return appVersion;
    }

    @Override public String getCarrierId() {
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            String carrier = ((TelephonyManager) PalPlatformImpl.getInstance(null).appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
            // An absent or empty SIM operator name becomes "Wifi Only". Any " Wireless" substring
            // is then stripped, so "Example Wireless" becomes "Example".
            return ((carrier == null || carrier.isEmpty()) ? "Wifi Only" : carrier).replace(" Wireless", "");
        }
        return "";
    }

    /**
     * Television UI mode takes precedence: it returns TV even on a large screen, and the screen
     * layout is checked only otherwise. A failure in either check is logged and counts as no
     * match, so the final fallback is PHONE.
     */
    @Override public DeviceFormFactor getDeviceFormFactor() {
        boolean isTV = false;
        try {
            if (PalPlatformImpl.getInstance(null).appContext != null) {
                UiModeManager uiModeManager = (UiModeManager) PalPlatformImpl.getInstance(null).appContext.getSystemService(Context.UI_MODE_SERVICE);
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                    isTV = true;
                }
            }
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }
        if (isTV) {
            return DeviceFormFactor.TV;
        }
        //
        // Not a TV, so check the screen size
        //
        boolean isTablet = false;
        try {
            if (PalPlatformImpl.getInstance(null).appContext != null && PalPlatformImpl.getInstance(null).appContext.getResources() != null) {
                // The masked size bucket is compared with 3 (SCREENLAYOUT_SIZE_LARGE), so LARGE
                // and XLARGE (4) count as tablets while SMALL and NORMAL do not.
                isTablet = (PalPlatformImpl.getInstance(null).appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
            }
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }
        if (isTablet) {
            return DeviceFormFactor.TABLET;
        }
        return DeviceFormFactor.PHONE;
    }



    @Override
    public String getDeviceId() {
        String deviceId = "";
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            // Check if UAT Build is used
            boolean isDev = PalPlatformImpl.getInstance(PalPlatformImpl.getInstance(null).appContext).uatBuild;

            // Non-UAT builds may take the device Id from the debug preferences
            if (!isDev) {
                SharedPreferences sharedPreferences = PalPlatformImpl.getInstance(null).appContext.getSharedPreferences("iptv_debug_pref", Context.MODE_PRIVATE);
                String pref_device_Id = sharedPreferences.getString("pref_device_id", "");
                if (!TextUtils.isEmpty(pref_device_Id)) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, "Got Device ID From Dev Preference = " + pref_device_Id);
                    return pref_device_Id;
                }
            }
            // See if we have a device Id saved earlier
            SharedPreferences sharedPreferences = PalPlatformImpl.getInstance(null).appContext.getSharedPreferences("FIOS_Mobile_Prefs", Context.MODE_PRIVATE);
            // Presence of the key is checked, not its content, so a stored value is returned as
            // is. setDeviceId removes the key for an empty id, and this step is then skipped.
            if (sharedPreferences != null && sharedPreferences.contains("deviceId")) {
                deviceId = sharedPreferences.getString("deviceId", "");
                return deviceId;

            }
            // Else we try to get device Id based on android id
            String android_id = Settings.Secure.getString(PalPlatformImpl.getInstance(null).appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(android_id!=null && !android_id.isEmpty()) {
                String macAddressHashString = "EXCPError in Hashing Function - Encoding Not Supported";
                try {
                    MessageDigest bytesMessageDigestMD = MessageDigest.getInstance("SHA-1");
                    // Java's "UTF-16" encoder writes a big-endian byte-order mark before the
                    // characters, so the digest covers those bytes too. Changing the charset or
                    // the algorithm would change every derived id.
                    byte[] macBytes = android_id.getBytes("UTF-16");
                    bytesMessageDigestMD.update(macBytes);
                    byte[] digest = bytesMessageDigestMD.digest();
                    // nameUUIDFromBytes MD5-hashes the 20-byte SHA-1 digest into a version 3 UUID.
                    // Its canonical 36-character hyphenated form is then upper-cased.
                    UUID macUuid = UUID.nameUUIDFromBytes(digest);
                    macAddressHashString = macUuid.toString().toUpperCase();
                    deviceId = macAddressHashString;
                } catch (NoSuchAlgorithmException e) {
                    // For both checked failures deviceId stays the empty string; the error text is
                    // only logged, never returned.
                    macAddressHashString = "EXCPError in Hashing Function - Invalid Algorithm";
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, macAddressHashString);
                } catch (UnsupportedEncodingException e) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, macAddressHashString);
                } catch (Exception e) {
                    Logger.logException(PAL_DEVICE_INFO_TAG, e);
                    // Unexpected failures return null rather than empty, so callers must handle
                    // both.
                    deviceId = null;
                }
            }
        }
        return deviceId;
    }

    /**
     * Unlike getDeviceId, this returns raw ANDROID_ID, which may be null.
     */
    @Override
    public String getNonHashedDeviceId() {
        String deviceId = "";
        // Check if UAT Build is used
        boolean isDev = PalPlatformImpl.getInstance(PalPlatformImpl.getInstance(null).appContext).uatBuild;

        // Non-UAT builds may take the device Id from the debug preferences
        if (!isDev && PalPlatformImpl.getInstance(null).appContext != null) {
            // This is the same debug override as in getDeviceId, so both methods return the
            // identical string when it is set. The id stored by setDeviceId is not consulted here.
            SharedPreferences sharedPreferences = PalPlatformImpl.getInstance(null).appContext.getSharedPreferences("iptv_debug_pref", Context.MODE_PRIVATE);
            String pref_device_Id = sharedPreferences.getString("pref_device_id", "");
            if (!TextUtils.isEmpty(pref_device_Id)) {
                Logger.logMessage(PAL_DEVICE_INFO_TAG, "Got Device ID From Dev Preference = " + pref_device_Id);
                return pref_device_Id;
            }
        }
        // Without a context the empty string from above is returned instead of ANDROID_ID.
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            deviceId = Settings.Secure.getString(PalPlatformImpl.getInstance(null).appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    /**
     * Uses the Bluetooth adapter name, or manufacturer and model when that name is missing or
     * empty. A hyphen and the tail of getDeviceId are appended.
     */
    @Override public String getDeviceName() {
        String deviceName = null;
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bAdapter != null) {
            deviceName = bAdapter.getName();
        }

        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        }

        String deviceId = getDeviceId();
        try {
            if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 0) {
                int incDeviation = 3;
                if (deviceId.length() > incDeviation) {
                    // Keeps the last incDeviation + 1 = 4 characters, so an id ending "89AB12CD"
                    // contributes "12CD". Ids of 3 characters or fewer are used whole. A null id
                    // skips this step and appears as "null" in the concatenation.
                    deviceId = deviceId.substring(deviceId.length() - (incDeviation + 1), deviceId.length());
                }
            }

        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        if (deviceName != null && deviceName.length() > 0) {
            return deviceName + "-" + deviceId;
        } else {
            return (Build.MANUFACTURER + "_"+Build.MODEL + "-" + deviceId);
        }
    }

    /**
     * Builds the same string as getDeviceName, by the same steps, including the four-character id
     * suffix.
     */
    @Override public String getEncryptedDeviceFriendlyName() {
        String deviceName = null;
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bAdapter != null) {
            deviceName = bAdapter.getName();
        }

        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        }

        String deviceId = getDeviceId();
        try {
            if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 0) {
                int incDeviation = 3;
                if (deviceId.length() > incDeviation) {
                    deviceId = deviceId.substring(deviceId.length() - (incDeviation + 1), deviceId.length());
                }
            }

        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        if (deviceName != null && deviceName.length() > 0) {
            return deviceName + "-" + deviceId;
        } else {
            return (Build.MANUFACTURER + "_"+Build.MODEL + "-" + deviceId);
        }
    }

    @Override public String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    @Override public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override public long getDeviceApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * This and getDevicePlatform both switch on isAmazonDevice, so the two values always agree.
     */
    @Override public String getDeviceOsName() {
        return isAmazonDevice() ? "Fire OS" : "Android";
    }

    @Override public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override public String getDevicePlatform() {
        return isAmazonDevice() ? "amazon" : "android";
    }

    @Override public String getDeviceProxy() {
        String retVal = "";

        String proxyPort = System.getProperty("http.proxyPort");
        String proxyHost = System.getProperty("http.proxyHost");

        // A proxy is reported only when both JVM properties are set, in "host:port" form; if
        // either is missing the result is empty.
        if (proxyPort != null && proxyHost != null) {
            retVal = proxyHost + ":" + proxyPort;
            Logger.logMessage(PAL_DEVICE_INFO_TAG, "initialize Ennor called with proxy = " + retVal);
        }

        return retVal;
    }

    /**
     * Uses the same name selection as getDeviceName, but without the device id suffix.
     */
    @Override public String getDeviceFriendlyName() {
        String deviceName = null;
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bAdapter != null) {
            deviceName = bAdapter.getName();
        }

        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        }

        return deviceName;
    }

    @Override public String getExternalStoragePath() {
        String externalStoragePath = "";
        try {
            if (PalPlatformImpl.getInstance(null).appContext != null) {
                // Prefers the app-specific external files directory and falls back to the shared
                // external storage root when that is null. The result is empty without a context
                // or on failure.
                File externalStorageDir = PalPlatformImpl.getInstance(null).appContext.getExternalFilesDir(null);
                if (externalStorageDir != null) {
                    externalStoragePath = externalStorageDir.getPath();
                } else {
                    externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                }
            }
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        return externalStoragePath;
    }

    @Override public ArrayList<InstalledAppInfo> getInstalledAppList() {
        Logger.logMessage(PAL_DEVICE_INFO_TAG, "getInstalledApp");
        ArrayList<InstalledAppInfo> list = new ArrayList<>(0);

        try {
            if (PalPlatformImpl.getInstance(null).appContext != null) {

                final PackageManager context_package_manager = PalPlatformImpl.getInstance(null).appContext.getPackageManager();
                final List<ApplicationInfo> installedappcontexts = context_package_manager.getInstalledApplications(PackageManager.GET_META_DATA);

                String myapkname = PalPlatformImpl.getInstance(null).appContext.getPackageName();
                for (ApplicationInfo pi : installedappcontexts) {
                    // Lists only packages with a leanback launch intent, that is apps a TV
                    // launcher can start. This app itself is excluded by a case-insensitive
                    // package name match.
                    if (context_package_manager.getLeanbackLaunchIntentForPackage(pi.packageName) != null && !pi.packageName.equalsIgnoreCase(myapkname)) {
                        Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, PAL_DEVICE_INFO_TAG, "Installed package :" + pi.packageName);
                        Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, PAL_DEVICE_INFO_TAG, "Source dir : " + pi.sourceDir);
                        Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, PAL_DEVICE_INFO_TAG, "Installed package is system  :" + ((pi.flags & ApplicationInfo.FLAG_SYSTEM) != 0));

                        // The system flag is the FLAG_SYSTEM bit of the application flags.
                        list.add(new InstalledAppInfo(pi.packageName, pi.sourceDir, ((pi.flags & ApplicationInfo.FLAG_SYSTEM) != 0)));
                    }
                }
            } else {
                Logger.logMessage(PAL_DEVICE_INFO_TAG, "getInstalledApp context still not initialized");
            }
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        return list;
    }

    @Override public String getLanguagePreference() {
        // Always "english", regardless of the device locale.
        return "english";
    }

    @Override
    public String getSecureStoragePath() {
        String result = "";
        try {
            if (PalPlatformImpl.getInstance(null).appContext != null) {

                File files = PalPlatformImpl.getInstance(null).appContext.getFilesDir();
                // The app's internal files directory; empty without a context or if the lookup
                // throws.
                result = files.getAbsolutePath();
            }

        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        return result;
    }

    @Override
    public long getStorageAvailableBytes() {
        long retVal = 0;
        try {
            // Both storage figures measure the shared external storage root, not the directory
            // from getExternalStoragePath. They are 0 when StatFs or the path lookup throws.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            retVal = stat.getAvailableBytes();
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        return retVal;
    }

    @Override
    public long getStorageCapacityBytes() {
        long retVal = 0;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            retVal = stat.getTotalBytes();
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }

        return retVal;
    }

    @Override
    public ArrayList<DeviceHdrType> getTvCapabilitiesList() {
        // Delegates to PalPlatformImpl; HdmiDisplayMonitor's delayed recheck calls the same
        // method.
        return PalPlatformImpl.getInstance(null).getDeviceHdrTypes();
    }

    @Override
    public ScreenSize getScreenSize() {
        try {
            // A missing context throws inside the try, and the result is the 0 by 0 fallback
            // below. Otherwise the default display's pixel size is reported.
            WindowManager window_manager = (WindowManager) PalPlatformImpl.getInstance(null).appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            window_manager.getDefaultDisplay().getMetrics(metrics);
            return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
        } catch (Exception e) {
            Logger.logException(PAL_DEVICE_INFO_TAG, e);
        }
        return new ScreenSize(0, 0);
    }

    @Override public void requestAdvertisingInfo(@NonNull final AdvertisingInfoReceiver receiver) {
        // The lookup runs on TaskExecutor.executor rather than the caller's thread. The result
        // arrives later through the receiver, or not at all when the id is null.
        new AdvertisingIdTask(receiver).executeOnExecutor(TaskExecutor.executor);
    }

    @Override public void requestUserAgentInfo(final UserAgentInfoReceiver receiver) {
        // Computed once per instance and cached. If System.getProperty returns null, null is
        // passed to the receiver and the lookup is repeated on the next call, because the field is
        // still null.
        if (userAgent == null) {
            userAgent = isAmazonDevice() ?
                    // Fixed user agent for Amazon devices
                    "Mozilla/5.0 (Linux; Android 6.0.1; Redmi Note 3 Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/58.0.3029.83 Mobile Safari/537.36" :
                    // Otherwise the system http.agent
                    System.getProperty("http.agent");
        }

        // The callback is always posted to the main looper, so the receiver runs on the main
        // thread and only after this method returns, even when the value is cached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                receiver.onUserAgentInfoReady(userAgent);
            }
        });
    }

    @Override public void setDeviceId(@NonNull String id) {
        if (PalPlatformImpl.getInstance(null).appContext != null) {
            SharedPreferences.Editor editor = PalPlatformImpl.getInstance(null).appContext.getSharedPreferences("FIOS_Mobile_Prefs", Context.MODE_PRIVATE).edit();
            // An empty id deletes the stored key, so getDeviceId falls back to the other sources.
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            // Without a context nothing is stored.
            if (id.isEmpty())
                editor.remove("deviceId");
            else
                editor.putString("deviceId", id);
            editor.apply();
        }
    }

    public final boolean isAmazonDevice() {
        // Decides the OS name, the platform string, the user agent and which source supplies the
        // advertising id.
        return Build.MANUFACTURER.equalsIgnoreCase("Amazon");
    }

    /**
     * Immutable value handed from doInBackground to onPostExecute.
     */
    public static class AdvertisingResult {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdvertisingResult(String id, boolean limitAdTracking) {
            this.advertisingId = id;
            this.limitAdTracking = limitAdTracking;
        }
    }

    /**
     * Non-static so that doInBackground can call the outer isAmazonDevice.
     */
    public class AdvertisingIdTask extends AsyncTask<Void, Void, AdvertisingResult> {
        public final AdvertisingInfoReceiver receiver;

        public AdvertisingIdTask(AdvertisingInfoReceiver receiver) {
            this.receiver = receiver;
        }

        @Override public AdvertisingResult doInBackground(Void... voids) {
            // Default result
            String id = "";
            // These defaults are reported when the lookup is skipped or fails: an empty id with ad
            // tracking limited.
            boolean isLimitedAdTracking = true;

            if (PalPlatformImpl.getInstance(null).appContext != null) {
                try {
                    if (!isAmazonDevice()) {
                        // AdvertisingIdClient blocks and throws IllegalStateException on the main
                        // thread, which is why it is called in doInBackground.
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(PalPlatformImpl.getInstance(null).appContext);
                        id = info.isLimitAdTrackingEnabled() ?
                                "00000000-0000-0000-0000-000000000000" :  // Zeroed id when limit ad tracking is enabled
                                info.getId();
                        isLimitedAdTracking = info.isLimitAdTrackingEnabled();
                        Logger.logMessage(PAL_DEVICE_INFO_TAG, "requestAdvertisingInfoAsync: succeeded for Android device");
                    } else {
                        String errorMessage = "EXCPrequestAdvertisingInfoAsync: Current Amazon device does not support advertising Id";
                        try {
                            // On these devices the id and the limit flag come from secure
                            // settings. If the limit setting is missing, SettingNotFoundException
                            // is thrown after the id was read, so that id is returned with the
                            // default limited flag.
                            ContentResolver contentResolver = PalPlatformImpl.getInstance(null).appContext.getContentResolver();
                            // May return null, which is reported as an empty id.
                            id = Settings.Secure.getString(contentResolver, "advertising_id");
                            if (id == null) id = "";
                            isLimitedAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0;
                            Logger.logMessage(PAL_DEVICE_INFO_TAG, "requestAdvertisingInfoAsync: succeeded for Amazon device");
                        } catch (Settings.SettingNotFoundException e) {
                            Logger.logMessage(PAL_DEVICE_INFO_TAG, errorMessage);
                        } catch (Exception e) {
                            Logger.logException(PAL_DEVICE_INFO_TAG, e);
                        }
                    }
                } catch (IOException e) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, "EXCPrequestAdvertisingInfoAsync: Connection to Google Play Services failed: " + e.toString());
                } catch (IllegalStateException e) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, "EXCPrequestAdvertisingInfoAsync: Called on main thread, but must NOT: " + e.toString());
                } catch (GooglePlayServicesNotAvailableException e) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, "EXCPrequestAdvertisingInfoAsync: Google Play is not installed on this device: " + e.toString());
                } catch (GooglePlayServicesRepairableException e) {
                    Logger.logMessage(PAL_DEVICE_INFO_TAG, "EXCPrequestAdvertisingInfoAsync: There was a recoverable error connecting to Google Play Services: " + e.toString());
                } catch (Exception e) {
                    Logger.logException(PAL_DEVICE_INFO_TAG, e);
                }
            }
            Logger.logMessage(PAL_DEVICE_INFO_TAG, "System returned advertisingId=" + id + " limitAdTracking=" + isLimitedAdTracking);
            return new AdvertisingResult(id, isLimitedAdTracking);
        }

        @Override public void onPostExecute(AdvertisingResult result) {
            // Runs on the main thread. The receiver is not called when the id is null, so callers
            // may get no callback at all.
            if (receiver != null && result != null && result.advertisingId != null) {
                receiver.onAdvertisingInfoReady(result.advertisingId, result.limitAdTracking);
            }
        }
    }
}
