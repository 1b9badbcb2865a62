/*
 * Provider for the app Preferences, backed by a PreferencesImpl built from an Android Context and
 * a Moshi instance. The construction sits in a static method that can be called directly with
 * ready values, while get() resolves both Providers and delegates to it.
 */
package app.di.storage;

import android.content.Context;

import app.prefs.Preferences;
import app.prefs.PreferencesImpl;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferenceFactory implements Provider {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Moshi> moshiProvider;

    /**
     * context and moshi must be non-null or the checks throw before PreferencesImpl is built;
     * every call returns a new instance.
     */
    public static Preferences provideAppPreference(StorageModule module, Context context, Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        PreferencesImpl preferences = new PreferencesImpl(context, moshi);
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    @Override
    public Object get() {
        return provideAppPreference(module, contextProvider.get(), moshiProvider.get());
    }

    public AppPreferenceFactory(StorageModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }
}
