/*
 * Suspend-style contract for download data. It covers clearing and removing downloads, fetching
 * program info singly, all at once or grouped by a string key in an insertion-ordered map, and
 * getting playback rights for downloads wrapped in Result. Each method returns Object because, by
 * the Kotlin convention, it yields either the value or a suspension marker.
 */
package app.download2;

import app.network.Result;

import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadRepository {
    Object clearDownloads(Continuation<? super Unit> dVar);

    Object getAllProgramInfo(Continuation<? super ArrayList<ContentProgramInfoResponse>> dVar);

    Object getDownloadRights(String str, String str2, String str3, Continuation<? super Result<PlaybackRightsForDownloadedContent>> dVar);

    Object getProgramInfo(String str, Continuation<? super ContentProgramInfoResponse> dVar);

    Object getProgramInfoByCategory(String str, Continuation<? super LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>>> dVar);

    Object removeDownload(String str, Continuation<? super Unit> dVar);
}
