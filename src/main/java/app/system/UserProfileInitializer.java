/*
 * Factory that the profile registry's lazy holder calls once to build the user profile; invoke
 * itself creates a new UserProfile on each call.
 */
package app.system;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserProfileInitializer extends Lambda<UserProfile> implements Function0<UserProfile> {
    public static final UserProfileInitializer INSTANCE = new UserProfileInitializer();

    @Override
    public UserProfile invoke() {
        return new UserProfile();
    }

    public UserProfileInitializer() {
        super(0);
    }
}
