/*
 * Click listener that routes any click on its view into the preference activity's onBackPressed,
 * the same method the system back button calls.
 */
package settings.preference;

import android.view.View;

import com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity;

public final class BackClickListener implements View.OnClickListener {
    public final PreferenceActivity activity;

    public BackClickListener(PreferenceActivity preferenceActivity) {
        this.activity = preferenceActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
