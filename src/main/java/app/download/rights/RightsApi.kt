package app.download.rights;

import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent;

import java.util.HashMap;

import l0.g0_2;
import l0.n0.e;
import l0.n0.i;
import l0.n0.s;
import l0.n0.v;

/**
 * Suspending call; callers supply url and both header maps on every request, and the rights
 * payload comes back wrapped in g0_2.
 */
interface RightsApi {
    @e
    suspend fun requestRights(
        @v url: String,
        @s header: HashMap<String, String>,
        @i headers: HashMap<String, String>
    ): g0_2<PlaybackRightsForDownloadedContent>
}
