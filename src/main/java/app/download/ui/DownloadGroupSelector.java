/*
 * Tab listener that turns a selected tab index into a series key through a parallel list. It looks
 * up that series' programs in the download fragment's map and has the fragment reload its list
 * with them.
 */
package app.download.ui;

import app.customtab.OnTabSelectListener;

import com.pelvatix.streamtv.mobile.download.DownloadFragment;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class DownloadGroupSelector implements OnTabSelectListener {
    public final DownloadFragment fragment;
    public final List keys;

    @Override
    public void onTabReselected(int i2) {
    }

    @Override
    public void onTabSelected(int i2) {
        DownloadFragment downloadFragment = this.fragment;
        String str = (String) this.keys.get(i2);
        // A key with no entry leaves the current list unchanged, and an index past the end of keys
        // throws.
        ArrayList<ContentProgramInfoResponse> arrayList = downloadFragment.contentProgramInfoResponseSeriesMap.get(str);
        if (arrayList != null) {
            this.fragment.loadDownloadData(arrayList);
        }
    }

    public DownloadGroupSelector(DownloadFragment downloadFragment, List list) {
        this.fragment = downloadFragment;
        this.keys = list;
    }
}
