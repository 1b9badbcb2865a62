package app.system;

import x.a0.c.i;

/**
 * Supplies the user profile to the registry's lazy holder; it takes no arguments, hence arity 0.
 */
public final class UserProfileInitializer extends i implements x.a0.b.a<UserProfile> {
    public static final UserProfileInitializer INSTANCE = new UserProfileInitializer();

    @Override
    public UserProfile invoke() {
        return new UserProfile();
    }

    public UserProfileInitializer() {
        super(0);
    }
}
