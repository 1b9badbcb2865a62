package app.download2;

import app.network.Result;

import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import x.s;

/**
 * Download data access as suspend-style calls; each result comes back through the continuation
 * argument.
 */
public interface DownloadRepository {
    Object clearDownloads(x.x.d<? super s> dVar);

    Object getAllProgramInfo(x.x.d<? super ArrayList<ContentProgramInfoResponse>> dVar);

    /**
     * Rights lookups are wrapped in Result so callers can tell failure from data.
     */
    Object getDownloadRights(String str, String str2, String str3, x.x.d<? super Result<PlaybackRightsForDownloadedContent>> dVar);

    Object getProgramInfo(String str, x.x.d<? super ContentProgramInfoResponse> dVar);

    /**
     * The map keeps insertion order, so categories come back in the order they were added.
     */
    Object getProgramInfoByCategory(String str, x.x.d<? super LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>>> dVar);

    Object removeDownload(String str, x.x.d<? super s> dVar);
}
