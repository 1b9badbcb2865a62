package app.pal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The PAL's own key/value store, read and written by getValueForKey, persistData and
 * clearValueForKey of PalPlatformImpl.
 */
public final class PalPreferences {

    private PalPreferences() {
    }

    public static SharedPreferences get(Context context) {
        // Renaming pal_prefs leaves values already saved under it unread.
        return context.getSharedPreferences("pal_prefs", Context.MODE_PRIVATE);
    }
}
