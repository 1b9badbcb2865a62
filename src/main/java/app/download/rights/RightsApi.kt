package app.download.rights;

import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Suspending call; callers supply url and both header maps on every request, and the rights
 * payload comes back wrapped in Response.
 */
interface RightsApi {
    @GET
    suspend fun requestRights(
        @Url url: String,
        @QueryMap header: HashMap<String, String>,
        @HeaderMap headers: HashMap<String, String>
    ): Response<PlaybackRightsForDownloadedContent>
}
