/*
 * Abstract playback control surface: start remote or local playback from an offset, pause, resume,
 * stop, seek by relative or absolute time or to live, move between assets, pick Sap and Cc
 * indexes, and read the stream duration. A FiosPlayerListener attached through
 * setFiosPlayerListener is the channel for short error codes.
 */
package com.valsatec.ennor.djinni;

public abstract class FiosPlayer {

    public abstract void play(String url, long offset, boolean isLocal);
    public abstract void playLocal(String file, String drmData, long offset, boolean isFromBookmark);
    public abstract void pause();
    public abstract void resume();
    public abstract void seekLive();
    public abstract void stop();
    public abstract void seekRelative(long offsetTimeInMillis);
    public abstract void seekToTime(long timeInMillis);
    public abstract void setSap(short saplanguageIndex);
    public abstract void setCc(short ccIndex, boolean isContainedInEntitlement);
    public abstract void setFiosPlayerListener(FiosPlayerListener listener);
    public abstract long getStreamDuration();
    public abstract void seekNextAsset();
    public abstract void seekPrevAsset();
    public abstract void addObserversToPlayerForPlayerLayer(
        boolean observePlayback,
        boolean observeSeek,
        boolean observeVolume,
        boolean observeBuffer,
        boolean observeStatus);
}
