/*
 * Serializable record of one download's url, progress, total size, chosen stream tracks, license
 * key and remaining playback time, all as public mutable fields.
 */
package app.download;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.Serializable;
import java.util.List;

public class DownloadState implements Serializable {
  public String downloadUrl;
  public long downloadedBytes = 0L;
  public long totalSize;
  public long lastModified = 0L;
  public List<StreamKey> tracks;
  public byte[] licenseKey;
  public long remainingPlaybackTime;
}
