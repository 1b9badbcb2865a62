/*
 * Base for a listener registration that pairs the holder with the features the client must support
 * and with the auto-resolve flag, which ClearCall and ListenerRemovalTask read through a
 * RegistrationRecord.
 */
package app.api.internal;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;

/**
 * Holds the listener and the required features for registering a listener.
 */
public abstract class RegistrationCall<A extends Object, L> {
    @Nullable
    public final Feature[] features;
    public final ListenerHolder<L> holder;
    public final boolean autoResolve;

    public RegistrationCall(@RecentlyNonNull ListenerHolder<L> holder, @RecentlyNonNull Feature[] features, @RecentlyNonNull boolean autoResolve) {
        this.holder = holder;
        this.features = features;
        this.autoResolve = autoResolve;
    }
}
