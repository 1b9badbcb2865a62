/*
 * Holds the data of the one playback in progress. PlayerManager.startPlayback fills it,
 * playSession turns it into ennor's PlaybackInfo, and the ad timer and stop logic read and write
 * its ad and retry fields. String fields start with non-null defaults.
 */
package app.player;

import android.view.SurfaceView;

import com.pelvatix.playerapp.model.ScreenResizeInfo;
import com.valsatec.ennor.djinni.AdsDetail;
import com.valsatec.ennor.djinni.GrantInfo;
import com.valsatec.ennor.djinni.PlaybackType;

import java.util.ArrayList;

/**
 * Container Object for Session data
 */
public final class PlaybackSession {

  public PlaybackSession() {
    new ArrayList<>();
    new ScreenResizeInfo();
  }

  public boolean isTvPendingStart;
  /**
   * Set by stopPlayback when a retry is asked for; the next resetSession clears it and keeps the
   * session.
   */
  public boolean isRetrying;
  /**
   * Whether the last playback error may be retried; set while the error is handled.
   */
  public boolean isRetryable;
  /**
   * Raised on each social-feature play request and sent in the analytics info.
   */
  public short playRequestCount;
  public SurfaceView surfaceView;
  public AdsDetail adsDetail;
  /**
   * Whole seconds left in the ad, written on each countdown tick.
   */
  public long adsRemainingSeconds;
  /**
   * For episodes this is a composed label such as S2 E5 - Pilot.
   */
  public String title = "";
  public String assetType = "";
  public String assetId = "";
  public String seasonNumber = "";
  public String episodeNumber = "";
  public String seriesId = "";
  public String showName = "";
  public String episodeTitle = "";
  public String programTitle = "";
  public String assetName = "Asset Detail";
  public String sourceUrl = "";
  public PlaybackType playbackType = PlaybackType.NONE;
  public boolean isDownloaded;
  public String providerId = "";
  public boolean isPurchased;
  public String videoQuality = "SD";
  public long bookmarkPosition;
  public int startOffset;
  public boolean isLive;
  public long duration;
  public ArrayList<String> availableTracks = new ArrayList<>();
  public int contentFlags;
  public int pendingSeekOffset;
  public GrantInfo grantInfo;
  public String drmToken = "";
}
