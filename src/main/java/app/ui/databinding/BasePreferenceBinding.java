/*
 * Holds five preference views that a concrete binding finds in its layout, so screens can use
 * these final fields instead of looking the views up. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding. It then stores whatever views the
 * subclass hands it.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BasePreferenceBinding extends ViewDataBinding {

    @NonNull public final View layoutPreferenceCrashKey;

    @NonNull public final View layoutPreferenceDeleteDownload;

    @NonNull public final View layoutPreferenceDevSettings;

    @NonNull public final View layoutPreferenceDownloadWifiData;

    @NonNull public final View preferenceToolbar;

    /**
     * PreferenceBinding casts its slots in this exact parameter order. Every argument is a plain
     * View, so passing two of them in swapped positions would still compile.
     */
    public BasePreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    View layoutPreferenceCrashKey, View layoutPreferenceDeleteDownload, View layoutPreferenceDevSettings,
                                    View layoutPreferenceDownloadWifiData, View preferenceToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPreferenceCrashKey = layoutPreferenceCrashKey;
        this.layoutPreferenceDeleteDownload = layoutPreferenceDeleteDownload;
        this.layoutPreferenceDevSettings = layoutPreferenceDevSettings;
        this.layoutPreferenceDownloadWifiData = layoutPreferenceDownloadWifiData;
        this.preferenceToolbar = preferenceToolbar;
    }

}
