// Stands in for the native SDK libennor.so (not to be had): the natives of Settings' djinni proxy.
package standin.ennor;

import android.os.Build;

import com.valsatec.ennor.djinni.AtsCredential;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Settings: the app name, proxy, screen-capture and geo-restriction switches kept in
 * {@link EnnorSdk}, the device profile and the rating systems. Settings and DeviceProfile are named only by
 * reflection, so this compiles whether or not those djinni classes are built yet.
 */
@Implements(className = "com.valsatec.ennor.djinni.Settings$CppProxy", isInAndroidSdk = false)
public class ShadowSettings {

    /** Returns the process's Settings proxy. */
    @Implementation
    protected static Object getInstance() {
        return EnnorSdk.get().proxy("Settings$CppProxy");
    }

    @Implementation
    protected void native_setAppName(long nativeRef, String appName) {
        EnnorSdk.get().setAppName(appName);
    }

    @Implementation
    protected void native_allowProxy(long nativeRef) {
        EnnorSdk.get().allowProxy();
    }

    @Implementation
    protected void native_setScreenCaptureEnable(long nativeRef, boolean screenCaptureEnable) {
        EnnorSdk.get().setScreenCaptureEnable(screenCaptureEnable);
    }

    @Implementation
    protected void native_disableGeoRestriction(long nativeRef) {
        EnnorSdk.get().disableGeoRestriction();
    }

    /** A DeviceProfile(appVersion, deviceType, osVersion, deviceModel, deviceId). */
    @Implementation
    protected Object native_getDeviceProfile(long nativeRef) {
        try {
            Class<?> type = Class.forName(EnnorSdk.DJINNI + "DeviceProfile", true, ShadowSettings.class.getClassLoader());
            return ReflectionHelpers.callConstructor(type,
                    ClassParameter.from(String.class, appVersion()),
                    ClassParameter.from(String.class, "ANDROID"),
                    ClassParameter.from(String.class, Build.VERSION.RELEASE),
                    ClassParameter.from(String.class, Build.MODEL),
                    ClassParameter.from(String.class, EnnorSdk.DEVICE_ID));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("DeviceProfile is not built", e);
        }
    }

    /** The crash-report service's credentials that the SDK issues to this app on this device. */
    @Implementation
    protected AtsCredential native_getAtsCredentials(long nativeRef, String deviceType, String deviceSerialNumber) {
        return EnnorSdk.get().atsCredentials(deviceType, deviceSerialNumber);
    }

    private static String appVersion() {
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Blocked: parental controls are on (with a PIN) and one of the ratings is among the account's. */
    @Implementation
    protected boolean native_isBlocked(long nativeRef, java.util.ArrayList<String> parentalRatings, String adultAuth, boolean isDownload) {
        return OttAccountSettings.get().blocks(parentalRatings);
    }

    /** The rating systems the SDK knows, each from the least to the most restrictive rating. */
    private static final Map<String, List<String>> RATING_GROUPS = new LinkedHashMap<>();
    static {
        RATING_GROUPS.put("MPAA", List.of("G", "PG", "PG-13", "R", "NC-17"));
        RATING_GROUPS.put("TV", List.of("TV-Y", "TV-Y7", "TV-G", "TV-PG", "TV-14", "TV-MA"));
    }

    /** The account's rating system, or the first the SDK knows while the account has none. */
    @Implementation
    protected String native_getRatingGroup(long nativeRef) {
        String group = OttAccountSettings.get().all().getAccount().getRatingsGroup();
        return group == null || group.isEmpty() ? RATING_GROUPS.keySet().iterator().next() : group;
    }

    /** The ratings of a rating system, none for a system the SDK does not know. */
    @Implementation
    protected java.util.ArrayList<String> native_getRatingListForGroup(long nativeRef, String ratingGroup) {
        return new java.util.ArrayList<>(RATING_GROUPS.getOrDefault(ratingGroup, List.of()));
    }
}
