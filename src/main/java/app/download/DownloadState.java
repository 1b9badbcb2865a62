package app.download;

import j.d.b.b.b2.g;

import java.io.Serializable;
import java.util.List;

/**
 * Stored per asset as JSON; downloadedBytes and lastModified start at zero.
 */
public class DownloadState implements Serializable {
  public String uri;
  public long downloadedBytes = 0L;
  public long totalBytes;
  public long lastModified = 0L;
  public List<g> tracks;
  public byte[] data;
}
