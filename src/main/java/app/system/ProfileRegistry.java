package app.system;

import kotlin.LazyKt;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

// Hub for the device, app and user profiles.
// Every profile is created lazily, so only one instance of every profile object
// is present throughout the lifecycle of the application
public final class ProfileRegistry {
    /**
     * Slot order has to match the getters below: 0 is the device profile, 1 the app profile and 2
     * the user profile.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileRegistry.class), "deviceProfile",
            "getDeviceProfile()Lcom/pelvatix/streamtv/sdk/common/profile/DeviceProfile;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileRegistry.class), "appProfile",
            "getAppProfile()Lcom/pelvatix/streamtv/sdk/common/profile/AppProfile;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileRegistry.class), "userProfile",
            "getUserProfile()Lcom/pelvatix/streamtv/sdk/common/profile/UserProfile;"))};
    public static final ProfileRegistry INSTANCE = new ProfileRegistry();
    /**
     * Each profile is built by its initializer on the first getter call, not when this class
     * loads.
     */
    public static final Lazy deviceProfileLazy = LazyKt.lazy(DeviceProfileInitializer.INSTANCE); // device info
    public static final Lazy appProfileLazy = LazyKt.lazy(AppProfileInitializer.INSTANCE); // app profile
    public static final Lazy userProfileLazy = LazyKt.lazy(UserProfileInitializer.INSTANCE); // current user info

    public static final AppConfig getAppProfile() {
        Lazy appProfileLazy = ProfileRegistry.appProfileLazy;
        // The property entry is read but not used; only the lazy holder supplies the value.
        KProperty property = $$delegatedProperties[1];
        return (AppConfig) appProfileLazy.getValue();
    }

    public static final DeviceInfo getDeviceProfile() {
        Lazy deviceProfileLazy = ProfileRegistry.deviceProfileLazy;
        KProperty property = $$delegatedProperties[0];
        return (DeviceInfo) deviceProfileLazy.getValue();
    }

    public static final UserProfile getUserProfile() {
        Lazy userProfileLazy = ProfileRegistry.userProfileLazy;
        KProperty property = $$delegatedProperties[2];
        return (UserProfile) userProfileLazy.getValue();
    }

    /** The same as getAppProfile(), under the name most callers use. */
    public static final AppConfig getAppProfile2() {
        return getAppProfile();
    }

    /** The same as getDeviceProfile(), under the name most callers use. */
    public static final DeviceInfo getDeviceProfile2() {
        return getDeviceProfile();
    }

    /** The same as getUserProfile(), under the name most callers use. */
    public static final UserProfile getUserProfile2() {
        return getUserProfile();
    }

    /** The account's parental settings, which the signed-in user's profile reads. */
    public static final UserProfile getParentalProfile() {
        return getUserProfile();
    }

    public static ProfileRegistry getInstance() {
        return INSTANCE;
    }

    /** Whether a user is signed in (the app profile's view of the SDK's sign-in state). */
    public final boolean isSignedIn() {
        return getAppProfile().isSignedIn();
    }

    /** Whether the debug helpers (login toasts …) are on; only in the dev settings build. */
    public final boolean isEnabled() {
        return app.CommonBuildConfig.isDevSettings;
    }

    /** Whether views carry the position tags that automated tests look for. */
    public final boolean isTestProfile() {
        return getAppProfile().isAutomationEnabled();
    }

    /** Whether an accessibility service is on; null when the service can't be had. */
    public final Boolean isAccessibilityEnabled() {
        return getDeviceProfile().isAccessibilityEnabled();
    }

    /** Whether the logger writes every line through Log.e; off in the plain build. */
    public final boolean useErrorLogLevel() {
        return false;
    }

    /** Whether the http client logs whole request and response bodies; only in the dev settings build. */
    public final boolean isDebugLoggingEnabled() {
        return app.CommonBuildConfig.isDevSettings;
    }
}
