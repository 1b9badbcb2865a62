package app.system;

import j.d.b.c.i.a.aj;

import x.a.k;
import x.a0.c.r;
import x.a0.c.x_2;
import x.f;

// Hub for the device, app and user profiles.
// Every profile is created lazily, so only one instance of every profile object
// is present throughout the lifecycle of the application
public final class ProfileRegistry {
    /**
     * Slot order has to match the getters below: 0 is the device profile, 1 the app profile and 2
     * the user profile.
     */
    public static final k[] $$delegatedProperties = {x_2.e(new r(x_2.a(ProfileRegistry.class), "deviceProfile",
            "getDeviceProfile()Lcom/pelvatix/streamtv/sdk/common/profile/DeviceProfile;")),
            x_2.e(new r(x_2.a(ProfileRegistry.class), "appProfile",
            "getAppProfile()Lcom/pelvatix/streamtv/sdk/common/profile/AppProfile;")),
            x_2.e(new r(x_2.a(ProfileRegistry.class), "userProfile",
            "getUserProfile()Lcom/pelvatix/streamtv/sdk/common/profile/UserProfile;"))};
    public static final ProfileRegistry INSTANCE = new ProfileRegistry();
    /**
     * Each profile is built by its initializer on the first getter call, not when this class
     * loads.
     */
    public static final f deviceProfileLazy = aj.t3(DeviceProfileInitializer.INSTANCE); // device info
    public static final f appProfileLazy = aj.t3(AppProfileInitializer.INSTANCE); // app profile
    public static final f userProfileLazy = aj.t3(UserProfileInitializer.INSTANCE); // current user info

    public final AppProfile getAppProfile() {
        f appProfileLazy = ProfileRegistry.appProfileLazy;
        // The property entry is read but not used; only the lazy holder supplies the value.
        k property = $$delegatedProperties[1];
        return (AppProfile) appProfileLazy.getValue();
    }

    public final DeviceProfile getDeviceProfile() {
        f deviceProfileLazy = ProfileRegistry.deviceProfileLazy;
        k property = $$delegatedProperties[0];
        return (DeviceProfile) deviceProfileLazy.getValue();
    }

    public final UserProfile getUserProfile() {
        f userProfileLazy = ProfileRegistry.userProfileLazy;
        k property = $$delegatedProperties[2];
        return (UserProfile) userProfileLazy.getValue();
    }
}
