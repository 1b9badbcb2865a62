/*
 * Click handler that hands any click on its view to the downloaded-episodes activity's back
 * handling, just as pressing the system back key would.
 */
package app.download.ui;

import android.view.View;

import com.pelvatix.streamtv.mobile.download.DownloadedEpisodesActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final DownloadedEpisodesActivity activity;

    public BackButtonListener(DownloadedEpisodesActivity downloadedEpisodesActivity) {
        this.activity = downloadedEpisodesActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
