package app.settings;

import android.content.Context;
import android.content.Intent;

import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.valsatec.ennor.djinni.Ennor;

import java.lang.ref.WeakReference;

import app.core.ui.ViewReferences;
import app.download.utils.DownloadUtils;
import app.download2.DownloadManager;
import app.error2.Logger;
import app.quatebex.QuateBexState;
import app.refresh.RefreshManager;
import j.a.a.b.cache.PageCache;

/**
 * Signs the user out: the SDK logs out, the signed-in user's cached pages, refresh state and
 * settings request are dropped, downloads are marked as canceled at logout and their queue paused
 * (the same sequence as the start-up's session end), and the app starts again from the splash
 * screen, where the user signs in anew.
 */
public final class SignOutController {

    public final void signOut() {
        Logger.Companion.logVerbose$default(Logger.Companion, null, "SignOutController: signing out", null, 5);
        // The SDK logs out first; the cached state is dropped afterwards.
        Ennor.getInstance().logout();
        PageCache.pages.clear();
        PageCache.componentResponses.clear();
        PageCache.components.clear();
        if (!RefreshManager.pageRefreshMap.isEmpty()) {
            RefreshManager.pageRefreshMap.clear();
        }
        // Both are reset, so nothing of the signed-out user's settings request carries over to the
        // next sign-in.
        QuateBexState.settingsRequest = null;
        QuateBexState.initialized = false;
        // Kept in preferences, so the flag is still set when the splash screen starts.
        DownloadUtils.Companion.setBooleanPreference("download_canceled_at_logout", true);
        DownloadManager.queue.pause();

        WeakReference<Context> contextRef = ViewReferences.contextRef;
        // Without a live context, nothing is started, but the state above is cleared regardless.
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            Intent intent = new Intent(context, SplashActivity.class);
            // A new task in place of the old one, so back does not return to the signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
