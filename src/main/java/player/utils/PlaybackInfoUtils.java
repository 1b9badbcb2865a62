/*
 * Turns program-info responses into a PlaybackContentInfo and starts playback with it, taking an
 * active cast session into account. The builder picks series or single-content fields, takes the
 * first watch option of type WATCH and fills any missing value with an empty string, "-1" or zero.
 * Every startPlayback overload goes through startPlayback$default, which ignores a request for the
 * asset already on the cast receiver, prepares thumbnails in the shared
 * CastPlayUtil.currentMediaSource, hands the content to PlayerManager and, when Chromecast is
 * enabled, saves it as JSON in the cast preferences. The Chromecast checks need a live context in
 * ViewReferences.contextRef.
 */
package player.utils;

import android.content.Context;
import android.os.Build;

import androidx.preference.PreferenceManager;

import app.asset.AssetType;
import app.cast.CastMetadata;
import app.cast.CastPlayUtil;
import app.core.ui.ViewReferences;
import app.error2.Logger;
import app.image.glide.ImageUrls;
import app.player.PlayerManager;
import app.player.PlayerView;
import app.player.enums.PlaybackUtils;
import app.player.model.PlayerChromecastInfo;
import app.system.ProfileRegistry;
import app.util.MoshiUtil;
import app.util.NetworkUtils;
import app.util2.StringHelper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.pelvatix.playerapp.model.PlaybackContentInfo;
import com.pelvatix.playerapp.model.PlayerSeriesInfo;
import com.pelvatix.playerapp.model.ScreenResizeInfo;
import com.pelvatix.playerapp.model.WatchInfo;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.Entitlement;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;
import com.valsatec.ennor.djinni.PlaybackType;
import com.valsatec.ennor.djinni.ServiceConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class PlaybackInfoUtils {
    /**
     * Shared instance; the static startPlayback$default calls isChromecastEnabled through it after
     * handing playback to PlayerManager.
     */
    public static final PlaybackInfoUtils INSTANCE = new PlaybackInfoUtils();

    // Bits of the mask select the default value of the matching argument.
    public static PlaybackContentInfo buildPlaybackContentInfo$default(PlaybackInfoUtils playbackInfoUtils, ContentProgramInfoResponse contentProgramInfoResponse, SeriesProgramInfoResponse seriesProgramInfoResponse, PlaybackType playbackType, String playbackUrl, boolean isSeries, String launchingScreen, int mask) {
        ContentProgramInfoResponse contentResponse;
        // Bit 1 drops the content response and bit 2 drops the series response. No bit gives
        // playbackType a default, so the caller must pass it non-null.
        if ((mask & 1) != 0) {
            contentResponse = null;
        } else {
            contentResponse = contentProgramInfoResponse;
        }
        SeriesProgramInfoResponse seriesResponse;
        if ((mask & 2) != 0) {
            seriesResponse = null;
        } else {
            seriesResponse = seriesProgramInfoResponse;
        }
        String url;
        // The URL is an empty string when bit 8 is set and the playbackUrl argument otherwise.
        if ((mask & 8) != 0) {
            url = "";
        } else {
            url = playbackUrl;
        }
        // Bit 0x10 forces a non-series request, so the content response becomes the only source of
        // fields.
        if ((mask & 0x10) != 0) {
            isSeries = false;
        }
        // The screen is "Asset Details" when bit 0x20 is set and the launchingScreen argument
        // otherwise.
        String screen = (mask & 0x20) != 0 ? "Asset Details" : launchingScreen;
        // checkNotNullParameter throws on a null argument, so the following throw is not reached.
        // A null playbackType therefore ends the call with an exception instead of the logged null
        // return used for missing responses.
        if (playbackType == null) {
            Intrinsics.checkNotNullParameter(playbackType, "playbackType");
            throw null;
        }
        // Throws when the URL is null.
        if (url == null) {
            Intrinsics.checkNotNullParameter(url, "playbackUrl");
            throw null;
        }
        // Throws when the screen is null.
        if (screen == null) {
            Intrinsics.checkNotNullParameter(screen, "launchingScreen");
            throw null;
        }
        Logger.Companion logger;
        String message;
        // A series request with no series response is refused: the reason is logged below and null
        // is returned without building anything.
        if (isSeries && seriesResponse == null) {
            logger = Logger.companion;
            message = "PlayerUIUtils series ProgramInfo Response is empty, playback not feasible, exiting..";
        } else {
            // A series request only gets here with its series response present. A non-series
            // request needs the content response; without it, control falls through to the refusal
            // after this block.
            if (isSeries || contentResponse != null) {
                List<WaysToWatch> waysToWatchList;
                // Watch options come from the series response for series requests and from the
                // content response otherwise.
                if (isSeries) {
                    if (seriesResponse != null) {
                        waysToWatchList = seriesResponse.waysToWatch;
                    } else {
                        waysToWatchList = null;
                    }
                } else if (contentResponse != null) {
                    waysToWatchList = contentResponse.getWaysToWatch();
                } else {
                    waysToWatchList = null;
                }
                // Null when the list is null or has no entry of type WATCH. The watch info, title,
                // season and episode then fall back to their defaults.
                WaysToWatch watchOption = playbackInfoUtils.findWatchOption(waysToWatchList);
                String networkName;
                // For series the network name comes from the series response. For single content
                // it is the chosen watch option's provider name, or null when there is no option.
                if (isSeries) {
                    if (seriesResponse != null) {
                        networkName = seriesResponse.networkName;
                    } else {
                        networkName = null;
                    }
                } else if (contentResponse != null) {
                    networkName = watchOption != null ? watchOption.providerName : null;
                } else {
                    networkName = null;
                }
                WatchInfo watchInfo;
                // Builds the watch description from the chosen option, turning each missing string
                // into an empty one. The playback URL is stored in it as well. With no option, an
                // empty WatchInfo is used and the URL and network name are not carried.
                if (watchOption != null) {
                    WaysToWatch.WatchInfo optionInfo = watchOption.watchInfo;
                    String contentId;
                    if (optionInfo == null || (contentId = optionInfo.contentId) == null) {
                        contentId = "";
                    }
                    String id = watchOption.id;
                    if (id == null) {
                        id = "";
                    }
                    String idType = watchOption.idType;
                    if (idType == null) {
                        idType = "";
                    }
                    WaysToWatch.WatchInfo qualityInfo = watchOption.watchInfo;
                    String quality;
                    boolean isHd;
                    // The HD test is a case-sensitive substring match: "HD" and "UHD" count, "hd"
                    // does not, and a missing quality counts as not HD.
                    if (qualityInfo != null && (quality = qualityInfo.quality) != null) {
                        isHd = StringsKt.contains(quality, "HD", false);
                    } else {
                        isHd = false;
                    }
                    String timestamp = watchOption.watchInfo != null ? watchOption.watchInfo.availableOnTimeStamp : null;
                    String timestampValue = timestamp == null ? "" : timestamp;
                    String networkValue = networkName != null ? networkName : "";
                    watchInfo = new WatchInfo(contentId, id, idType, isHd, timestampValue, networkValue, url, null);
                } else {
                    watchInfo = new WatchInfo();
                }
                // Defaults used by both branches: an air date of 0 when none is known, and an
                // episode number of "-1" unless the response provides one.
                long defaultTime = 0L;
                String episodeNumber = "-1";
                PlaybackContentInfo playbackContentInfo;
                // Series fields mostly come from the series response, but the title, season and
                // episode are taken from the chosen watch option's info.
                if (isSeries) {
                    String programId;
                    if (seriesResponse == null || (programId = seriesResponse.programId) == null) {
                        programId = "";
                    }
                    String seriesId;
                    if (seriesResponse == null || (seriesId = seriesResponse.seriesId) == null) {
                        seriesId = "";
                    }
                    WaysToWatch.WatchInfo titleInfo;
                    String title;
                    // The title comes from the watch option, not the series response, so a series
                    // with no WATCH option gets an empty title.
                    if (watchOption == null || (titleInfo = watchOption.watchInfo) == null || (title = titleInfo.title) == null) {
                        title = "";
                    }
                    String description;
                    if (seriesResponse == null || (description = seriesResponse.description) == null) {
                        description = "";
                    }
                    String seriesTitle;
                    if (seriesResponse != null) {
                        seriesTitle = seriesResponse.seriesTitle;
                    } else {
                        seriesTitle = null;
                    }
                    String infoSeriesId;
                    if (seriesResponse != null) {
                        infoSeriesId = seriesResponse.seriesId;
                    } else {
                        infoSeriesId = null;
                    }
                    PlayerSeriesInfo playerSeriesInfo;
                    // Season and episode default to "-1" when the option's info lacks them. With
                    // no watch option at all, a default PlayerSeriesInfo is used and the series id
                    // and title read above are dropped.
                    if (watchOption != null) {
                        if (infoSeriesId == null) {
                            infoSeriesId = "";
                        }
                        if (seriesTitle == null) {
                            seriesTitle = "";
                        }
                        WaysToWatch.WatchInfo seasonInfo = watchOption.watchInfo;
                        String seasonNumber;
                        if (seasonInfo == null || (seasonNumber = seasonInfo.seasonNumber) == null) {
                            seasonNumber = "-1";
                        }
                        WaysToWatch.WatchInfo episodeInfo = watchOption.watchInfo;
                        if (episodeInfo != null) {
                            String number = episodeInfo.episodeNumber;
                            if (number != null) {
                                episodeNumber = number;
                            }
                        }
                        playerSeriesInfo = new PlayerSeriesInfo(infoSeriesId, seriesTitle, seasonNumber, episodeNumber);
                    } else {
                        playerSeriesInfo = new PlayerSeriesInfo();
                    }
                    // All genres are joined into one string that becomes the single element of the
                    // list, so Drama and Comedy give ["Drama, Comedy"]. A limit of -1 means the
                    // join is never cut short, and missing genres give [""].
                    String[] genres = new String[1];
                    String genre;
                    if (seriesResponse == null || seriesResponse.genre == null || (genre = CollectionsKt.joinToString(seriesResponse.genre, ", ", "", "", -1, "...", null)) == null) {
                        genre = "";
                    }
                    genres[0] = genre;
                    ArrayList genreList = CollectionsKt.arrayListOf(genres);
                    // The series response's air date is used as is, with 0 only when there is no
                    // response.
                    long airDate = seriesResponse != null ? seriesResponse.airDate : defaultTime;
                    List<String> ratings;
                    String ratingsText;
                    // listOfNotNull yields a list with one rating or an empty list, so the text is
                    // either the rating itself or an empty string.
                    if (seriesResponse != null && (ratings = CollectionsKt.listOfNotNull(seriesResponse.rating)) != null) {
                        ratingsText = CollectionsKt.joinToString(ratings, ", ", "", "", -1, "...", null);
                    } else {
                        ratingsText = "";
                    }
                    Entitlement entitlement;
                    int entitlementValue;
                    // The entitlement's download limit, or 0 when the response or its entitlement
                    // is missing.
                    if (seriesResponse != null && (entitlement = seriesResponse.entitlement) != null) {
                        entitlementValue = entitlement.downloadLimit;
                    } else {
                        entitlementValue = 0;
                    }
                    // Series content always gets a runtime of 0. The remaining fixed arguments are
                    // the same as in the single-content branch.
                    playbackContentInfo = new PlaybackContentInfo(playbackType, watchInfo, programId, seriesId, title, description, playerSeriesInfo, screen, 0L, genreList, 0, ratingsText, "", false,
                            airDate, entitlementValue, null, "", null, new ScreenResizeInfo());
                } else {
                    String programId;
                    // The program id is the content's TMS id. The series TMS id from the series
                    // details fills both the seriesId argument and the PlayerSeriesInfo series id,
                    // and each is empty when missing.
                    if (contentResponse == null || (programId = contentResponse.getTmsid()) == null) {
                        programId = "";
                    }
                    String seriesId;
                    if (contentResponse == null || contentResponse.getSeriesDetails() == null || (seriesId = contentResponse.getSeriesDetails().getSeriesTmsId()) == null) {
                        seriesId = "";
                    }
                    String title;
                    if (contentResponse == null || (title = contentResponse.getTitle()) == null) {
                        title = "";
                    }
                    String description;
                    if (contentResponse == null || (description = contentResponse.getDescription()) == null) {
                        description = "";
                    }
                    ContentProgramInfoResponse.SeriesDetails seriesDetails;
                    String detailsSeriesId;
                    if (contentResponse == null || (seriesDetails = contentResponse.getSeriesDetails()) == null || (detailsSeriesId = seriesDetails.getSeriesTmsId()) == null) {
                        detailsSeriesId = "";
                    }
                    ContentProgramInfoResponse.SeriesDetails seriesDetails2;
                    String seriesTitle;
                    if (contentResponse == null || (seriesDetails2 = contentResponse.getSeriesDetails()) == null || (seriesTitle = seriesDetails2.getSeriesTitle()) == null) {
                        seriesTitle = "";
                    }
                    ContentProgramInfoResponse.SeriesDetails seriesDetails3;
                    String seasonNumber;
                    // Unlike the series branch, season and episode come from the series details of
                    // the response, not from the watch option.
                    if (contentResponse == null || (seriesDetails3 = contentResponse.getSeriesDetails()) == null || (seasonNumber = seriesDetails3.getSeasonNumber()) == null) {
                        seasonNumber = "-1";
                    }
                    // The episode number is the string form of the series details' value. Without
                    // series details it stays "-1".
                    if (contentResponse != null) {
                        ContentProgramInfoResponse.SeriesDetails seriesDetails4 = contentResponse.getSeriesDetails();
                        if (seriesDetails4 != null) {
                            String number = String.valueOf(seriesDetails4.getEpisodeNumber());
                            if (number != null) {
                                episodeNumber = number;
                            }
                        }
                    }
                    PlayerSeriesInfo playerSeriesInfo = new PlayerSeriesInfo(detailsSeriesId, seriesTitle, seasonNumber, episodeNumber);
                    String[] genres = new String[1];
                    String genre;
                    if (contentResponse == null || contentResponse.getGenre() == null || (genre = CollectionsKt.joinToString(contentResponse.getGenre(), ", ", "", "", -1, "...", null)) == null) {
                        genre = "";
                    }
                    genres[0] = genre;
                    ArrayList genreList = CollectionsKt.arrayListOf(genres);
                    Integer runtime;
                    int runtimeValue;
                    // The runtime in seconds is taken as an int; with no content response it is 0.
                    if (contentResponse != null && (runtime = (int) contentResponse.getRunTimeInSeconds()) != null) {
                        runtimeValue = runtime;
                    } else {
                        runtimeValue = 0;
                    }
                    // The air date arrives as text. A value that does not parse as a long, such as
                    // "abc", falls back to 0, while "12345" gives 12345.
                    Long parsedAirDate = contentResponse != null && contentResponse.getAirDate() != null ? StringsKt.toLongOrNull(contentResponse.getAirDate()) : null;
                    long airDate = parsedAirDate != null ? parsedAirDate : defaultTime;
                    List<String> ratings;
                    String ratingsText;
                    if (contentResponse != null && (ratings = CollectionsKt.listOfNotNull(contentResponse.getRating())) != null) {
                        ratingsText = CollectionsKt.joinToString(ratings, ", ", "", "", -1, "...", null);
                    } else {
                        ratingsText = "";
                    }
                    Entitlement entitlement;
                    int entitlementValue;
                    if (contentResponse != null && (entitlement = contentResponse.getEntitlement()) != null) {
                        entitlementValue = entitlement.downloadLimit;
                    } else {
                        entitlementValue = 0;
                    }
                    // Unlike the series branch, this one passes the parsed runtime. The later
                    // arguments hold the same fixed values in both branches.
                    playbackContentInfo = new PlaybackContentInfo(playbackType, watchInfo, programId, seriesId, title, description, playerSeriesInfo, screen, 0L, genreList, runtimeValue, ratingsText, "",
                            false, airDate, entitlementValue, null, "", null, new ScreenResizeInfo());
                }
                // Logs the current time when the object is ready, then returns it. This success
                // path is the only one that returns a non-null value.
                Logger.companion.printLog("PLAYER_UI", 7,
                        StringHelper.newBuilderWithString("PlayerUIUtils playback content info object ready, epoch time: ")
                        .append(System.currentTimeMillis()).toString());
                return playbackContentInfo;
            }
            // A non-series request without a content response ends here and shares the logging and
            // null return below.
            logger = Logger.companion;
            message = "PlayerUIUtils content ProgramInfo Response is empty, playback not feasible, exiting..";
        }
        logger.printLog("PLAYER_UI", 7, message);
        return null;
    }

    /**
     * Starts playback of the content in the given player view, or, after a successful parental
     * PIN, resumes the pending request; the poster image and asset type fill the cast metadata.
     */
    public static void startPlayback(PlaybackContentInfo data, PlayerView playerView, boolean isParentalPinTaskSuccessful, String imageId, String assetType) {
        // Mask 0 keeps every argument as passed, including the PIN flag.
        startPlayback$default(INSTANCE, data, playerView, isParentalPinTaskSuccessful, imageId, assetType, 0);
    }

    public static void startPlayback(PlaybackContentInfo data, PlayerView playerView, boolean isParentalPinTaskSuccessful) {
        // Mask 0x18 sets bits 8 and 0x10, so the image id and asset type are null and the cast
        // thumbnails are built without them.
        startPlayback$default(INSTANCE, data, playerView, isParentalPinTaskSuccessful, null, null, 0x18);
    }

    public static void startPlayback(PlaybackContentInfo data, PlayerView playerView, String imageId, String assetType) {
        // Mask 4 forces the PIN flag to false, so this overload always goes through the cast check
        // and starts new playback.
        startPlayback$default(INSTANCE, data, playerView, false, imageId, assetType, 4);
    }

    // Bits of the mask select the default value of the matching argument.
    public static void startPlayback$default(PlaybackInfoUtils playbackInfoUtils, PlaybackContentInfo data, PlayerView playerView, boolean isParentalPinTaskSuccessful, String imageId, String assetType, int mask) {
        // Holds the cast receiver's playback type index. It starts at 0 and is replaced by the
        // lookup further down, ending null when there is no cast media or no key.
        Number castPlaybackType = 0;
        boolean pinTaskSuccessful = (mask & 4) != 0 ? false : isParentalPinTaskSuccessful;
        String image;
        if ((mask & 8) != 0) {
            image = null;
        } else {
            image = imageId;
        }
        String type;
        if ((mask & 0x10) != 0) {
            type = null;
        } else {
            type = assetType;
        }
        // A successful PIN takes priority over data: PlayerManager is called with no content and
        // the true flag, and the cast check, thumbnails and saved JSON below are all skipped.
        if (pinTaskSuccessful) {
            PlayerManager.instance.startPlayback(null, null, true);
        } else if (data != null) {
            // The content id to compare against the cast receiver is null when the data has no
            // watch info, and then it can never match.
            WatchInfo watchInfo = data.getWatchInfo();
            String contentId = watchInfo != null ? watchInfo.contentId : null;
            PlaybackType playbackType = data.getPlaybackType();
            if (playbackType == null) {
                Intrinsics.checkNotNullParameter(playbackType, "playbackType");
                throw null;
            }
            // Reads the content id of the media on the cast receiver from the "cid" metadata key.
            // A missing client, status, media info or key leaves it null, and a key without a
            // string value gives "".
            RemoteMediaClient remoteMediaClient = CastPlayUtil.companion.getRemoteMediaClient();
            String smallImageUrl = "";
            String castContentId;
            if (remoteMediaClient != null) {
                MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                if (mediaStatus != null) {
                    MediaInfo mediaInfo = mediaStatus.getMediaInfo();
                    if (mediaInfo != null) {
                        MediaMetadata metadata = mediaInfo.getMetadata();
                        if (metadata.containsKey("cid")) {
                            KClass valueType = Reflection.getOrCreateKotlinClass(String.class);
                            String value;
                            if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(int.class))) {
                                castContentId = (String) (Object) castPlaybackType;
                                Integer intValue = metadata.getInt("cid");
                                value = (String) (Object) (!((Object) intValue instanceof String) ? null : intValue);
                                if (value != null) {
                                    castContentId = value;
                                }
                            } else if (!Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(String.class))) {
                                castContentId = null;
                            } else {
                                value = metadata.getString("cid");
                                if (!(value instanceof String)) {
                                    value = null;
                                }
                                if (value == null) {
                                    castContentId = "";
                                } else {
                                    castContentId = value;
                                }
                            }
                        } else {
                            castContentId = null;
                        }
                    } else {
                        castContentId = null;
                    }
                } else {
                    castContentId = null;
                }
            } else {
                castContentId = null;
            }
            // Reads the receiver's "playbacktype" metadata entry in a second pass. Any missing
            // step, or a missing key, leaves the value null, which rules out a same-asset match.
            RemoteMediaClient remoteMediaClient2 = CastPlayUtil.companion.getRemoteMediaClient();
            if (remoteMediaClient2 != null) {
                MediaStatus mediaStatus = remoteMediaClient2.getMediaStatus();
                if (mediaStatus != null) {
                    MediaInfo mediaInfo = mediaStatus.getMediaInfo();
                    if (mediaInfo != null) {
                        MediaMetadata metadata = mediaInfo.getMetadata();
                        if (metadata.containsKey("playbacktype")) {
                            KClass valueType = Reflection.getOrCreateKotlinClass(Integer.class);
                            Number value;
                            if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(int.class))) {
                                value = metadata.getInt("playbacktype");
                                if (value != null) {
                                    castPlaybackType = value;
                                }
                            } else if (!Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(String.class))) {
                                castPlaybackType = null;
                            } else {
                                castPlaybackType = (Integer) (Object) "";
                                String stringValue = metadata.getString("playbacktype");
                                value = (Integer) (Object) (!((Object) stringValue instanceof Integer) ? null : stringValue);
                                if (value != null) {
                                    castPlaybackType = value;
                                }
                            }
                        } else {
                            castPlaybackType = null;
                        }
                    } else {
                        castPlaybackType = null;
                    }
                } else {
                    castPlaybackType = null;
                }
            } else {
                castPlaybackType = null;
            }
            int sameAsset;
            // Only the same asset when the cast id is non-empty, equals the content id ignoring
            // case, and the cast type index names the requested type. Example: cid "abc", content
            // id "ABC" and index 2 with PlaybackType.values()[2] equal to the requested type make
            // the request be ignored.
            if ((castContentId != null && castContentId.length() != 0 ? 0 : 1) == 0 && StringsKt.equals(castContentId, contentId, true) && castPlaybackType != null) {
                int typeIndex = castPlaybackType.intValue();
                PlaybackType[] types = PlaybackType.values();
                // The range check keeps an out-of-range index from the receiver from failing on
                // the array access; such an index simply counts as a different asset.
                if (typeIndex >= 0 && typeIndex < types.length && types[typeIndex] == playbackType) {
                    sameAsset = 1;
                } else {
                    sameAsset = 0;
                }
            } else {
                sameAsset = 0;
            }
            // A matching asset is only logged. Playback is not restarted and the saved cast
            // content stays as it was.
            if (sameAsset != 0) {
                Logger.Companion.logVerbose(Logger.companion, "PLAYER_UI",
                        "Same asset playing, ignoring playback request, exit..", null, 4);
            } else {
                // Only stream types get cast thumbnails; other types go straight to playback with
                // the shared cast metadata left untouched.
                if (PlaybackUtils.Companion.isStreamType(data.getPlaybackType())) {
                    if (CastPlayUtil.companion == null) {
                        throw null;
                    }
                    // The shared cast metadata is created on first use, and its image list is
                    // emptied so the previous asset's thumbnails are not kept next to the new
                    // ones.
                    if (CastPlayUtil.currentMediaSource == null) {
                        CastPlayUtil.currentMediaSource = new CastMetadata();
                    }
                    CastMetadata currentMediaSource = CastPlayUtil.currentMediaSource;
                    if (currentMediaSource != null) {
                        ArrayList<String> imageUrls = currentMediaSource.imageUrls;
                        if (imageUrls != null) {
                            imageUrls.clear();
                        }
                    }
                    // Two thumbnails are built from the same image id, one with sizes 780 and 1200
                    // for slot 0 and one with 480 and 720 for slot 1. A null asset type is parsed
                    // as "", and a null URL is stored as "".
                    String largeImageUrl = ImageUrls.INSTANCE.buildUrl(image, ImageUrls.ImageType.CastThumbnail, 780, 1200,
                            AssetType.Companion.parseObjectType(type != null ? type : ""));
                    if (largeImageUrl == null) {
                        largeImageUrl = "";
                    }
                    String buildUrl = ImageUrls.INSTANCE.buildUrl(image, ImageUrls.ImageType.CastThumbnail, 480, 720,
                            AssetType.Companion.parseObjectType(type == null ? "" : type));
                    if (buildUrl != null) {
                        smallImageUrl = buildUrl;
                    }
                    CastMetadata currentMediaSource2 = CastPlayUtil.currentMediaSource;
                    if (currentMediaSource2 != null) {
                        currentMediaSource2.setImage(largeImageUrl, 0);
                    }
                    CastMetadata currentMediaSource3 = CastPlayUtil.currentMediaSource;
                    if (currentMediaSource3 != null) {
                        currentMediaSource3.setImage(smallImageUrl, 1);
                    }
                }
                // Playback is handed to PlayerManager first. The content is then saved as JSON
                // under "chromecast_current_content", but only when Chromecast is enabled and
                // serialisation returns a value.
                PlayerManager.instance.startPlayback(data, playerView, false);
                if (CastPlayUtil.companion == null) {
                    throw null;
                }
                // isChromecastEnabled needs a registered device profile and, on tablets, a live
                // context, so this step can throw after playback has already started.
                if (INSTANCE.isChromecastEnabled()) {
                    String json = MoshiUtil.toJson(data, PlaybackContentInfo.class);
                    if (json != null) {
                        CastPlayUtil.companion.getPreferences().putString("chromecast_current_content", json).apply();
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry whose type is WATCH in any letter case, skipping entries with a null
     * type. A null or unmatched list gives null, and types ["RENT", "watch"] return the second
     * entry.
     */
    public final WaysToWatch findWatchOption(List<WaysToWatch> list) {
        if (list != null) {
            Iterator<WaysToWatch> iterator = list.iterator();
            while (iterator.hasNext()) {
                WaysToWatch waysToWatch = iterator.next();
                String type = waysToWatch.type;
                if (type != null && StringsKt.equals(type, "WATCH", true)) {
                    return waysToWatch;
                }
            }
        }
        return null;
    }

    /**
     * True only when Wi-Fi is connected, Chromecast is enabled, and the current player session
     * reports Chromecast.
     */
    public final boolean isChromecastAvailable() {
        PlayerChromecastInfo sessionInfo = PlayerManager.instance.getSessionInfo();
        boolean available = false;
        int isChromecast = sessionInfo != null && sessionInfo.isChromecast() ? 1 : 0;
        WeakReference<Context> weakReference = ViewReferences.contextRef;
        Context context;
        if (weakReference != null) {
            context = weakReference.get();
        } else {
            context = null;
        }
        // The context is needed even when the session is not Chromecast: a missing or cleared weak
        // reference throws a NullPointerException before the Wi-Fi and config checks run.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Wi-Fi is checked first, so the config and device checks inside isChromecastEnabled only
        // run, and can only throw, while Wi-Fi is connected.
        return NetworkUtils.INSTANCE.isWifiConnected(context) && isChromecastEnabled() && isChromecast != 0 ? true : available;
    }

    /**
     * Combines the remote config flag "enable_chromecast", the device maker and, on tablets only,
     * a user preference into one answer.
     */
    public final boolean isChromecastEnabled() {
        // Typed config lookup for "enable_chromecast"; only the Boolean branch matches.
        KClass valueType = Reflection.getOrCreateKotlinClass(Boolean.class);
        boolean isInt = Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(int.class));
        boolean enabled = true;
        Object value;
        Boolean configValue;
        if (isInt) {
            Integer intValueForKey = ServiceConfig.getInstance()
                    .getIntValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
            int intValue;
            if (intValueForKey != null) {
                intValueForKey.intValue();
                intValue = intValueForKey;
            } else {
                intValue = 0;
            }
            value = intValue;
            configValue = (Boolean) value;
        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(long.class))) {
            Long longValueForKey = ServiceConfig.getInstance()
                    .getLongValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
            long longValue = 0L;
            if (longValueForKey != null) {
                longValueForKey.longValue();
                longValue = longValueForKey;
            }
            value = longValue;
            configValue = (Boolean) value;
        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(float.class))) {
            Float floatValueForKey = ServiceConfig.getInstance()
                    .getFloatValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
            float floatValue = 0.0F;
            if (floatValueForKey != null) {
                floatValueForKey.floatValue();
                floatValue = floatValueForKey;
            }
            value = floatValue;
            configValue = (Boolean) value;
        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(double.class))) {
            Double doubleValueForKey = ServiceConfig.getInstance()
                    .getDoubleValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
            double doubleValue = 0.0;
            if (doubleValueForKey != null) {
                doubleValueForKey.doubleValue();
                doubleValue = doubleValueForKey;
            }
            value = doubleValue;
            configValue = (Boolean) value;
        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            Boolean boolValueForKey = ServiceConfig.getInstance()
                    .getBoolValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
            boolean booleanValue;
            // A missing config value counts as false, so only the tablet preference can still
            // enable Chromecast.
            if (boolValueForKey != null) {
                boolValueForKey.booleanValue();
                booleanValue = boolValueForKey;
            } else {
                booleanValue = false;
            }
            configValue = booleanValue;
        } else {
            if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(String.class))) {
                String stringValueForKey = ServiceConfig.getInstance()
                        .getStringValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
                value = StringsKt.replace(stringValueForKey == null ? "" : stringValueForKey, "%x", "%s", false);
            } else {
                if (!Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(ArrayList.class))) {
                    String errorMessage = StringHelper.appendClassName(Boolean.class, StringHelper.newBuilderWithString("Unsupported data type "), " is requested.");
                    throw StringHelper.throwRuntime(Logger.companion, null, errorMessage, 1, errorMessage);
                }
                value = ServiceConfig.getInstance().getStringArrayValueForKey(CollectionsKt.arrayListOf(new String[]{"enable_chromecast"}));
                ArrayList arrayList = new ArrayList<>();
                if (value == null) {
                    value = arrayList;
                }
            }
            configValue = (Boolean) value;
        }
        boolean booleanValue = configValue;
        // A missing device profile makes this throw, so a profile must be registered before any
        // Chromecast check.
        if (ProfileRegistry.INSTANCE.getDeviceProfile2() == null) {
            throw null;
        }
        // Amazon devices are excluded whatever the config flag and the preference say.
        boolean isAmazon = StringsKt.equals(Build.MANUFACTURER, "Amazon", true);
        int prefEnabled;
        // Only tablets read "pref_enable_chromecast", which defaults to false. Reading it needs
        // the weak context reference, and a missing context throws.
        if (ProfileRegistry.INSTANCE.getDeviceProfile2().isTablet()) {
            WeakReference<Context> weakReference = ViewReferences.contextRef;
            Context context;
            if (weakReference != null) {
                context = weakReference.get();
            } else {
                context = null;
            }
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_chromecast", false)) {
                prefEnabled = 1;
            } else {
                prefEnabled = 0;
            }
        } else {
            prefEnabled = 0;
        }
        // Reads as isAmazon || (!flag && !pref). A non-Amazon device is enabled when either the
        // config flag or the tablet preference is true. A phone with the flag false gives false,
        // and a tablet with the flag false but the preference true gives true.
        return isAmazon || !booleanValue && prefEnabled == 0 ? false : enabled;
    }
}
