/*
 * Declares the player events a listener can receive: start, pause, seek and end, plus errors,
 * buffering, track lists, stream details and screen capture. CppProxy lets Java code call such a
 * listener when it lives in native code. It holds a native handle, checked as non-zero on
 * construction, and each override passes that handle and its arguments unchanged to a private
 * native method of the same name with a native_ prefix. The proxy holds no other state, so event
 * order and timing are entirely up to the caller. Its native side is freed at most once, either by
 * an explicit destroy call or by finalize.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * * This class holds the important callbacks from the platform native player.
 */
public abstract class NativePlayerCallbackListener {
  /**
   * The long value carries no unit in this code; callers and the native side must agree on it.
   */
  public abstract void onPlaybackStart(long value);

  public abstract void onPlayHeadChanged(long value);

  public abstract void onPlaybackPause();

  public abstract void onPlaybackResume();

  public abstract void onPlaybackStop();

  public abstract void onPlaybackEnd();

  public abstract void onSeekEnd();

  /**
   * The error code is a short here, while onPlayerRetryErrorReceived takes a long, so the two
   * codes are passed at different widths.
   */
  public abstract void onError(short errorCode, String errorMsg);

  public abstract void onWarning(String title, String message, String description);

  public abstract void onBufferStarted();

  /**
   * bufferingTime is a long with no unit given in this code.
   */
  public abstract void onBufferStopped(long bufferingTime);

  public abstract void onAirplayModeStatus(boolean isAirPlayModeActive);

  public abstract void onHeadphoneUnplugged(boolean isHeadPhoneOff);

  /**
   * This list, like those in the two methods below, is handed straight to native code; the Java
   * side neither copies nor checks it.
   */
  public abstract void onId3tagReceived(ArrayList<String> id3TagsList);

  public abstract void onSapListReceived(ArrayList<String> sapInfo);

  public abstract void onCcListReceived(ArrayList<String> ccInfo);

  public abstract void onPlayerRetryErrorReceived(long errorCode);

  /**
   * The map is passed to native code as is, with no null or empty check on the Java side.
   */
  public abstract void onStreamInfoReceived(HashMap<String, String> streamInfoMap);

  public abstract void onScreenCaptured(ScreenCaptureType type);

  public static final class CppProxy extends NativePlayerCallbackListener
  {
    /**
     * Handle of the native listener; it is final, so one proxy always targets the same native
     * object.
     */
    public final long nativeRef;

    /**
     * Guards the handle against being freed twice.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public CppProxy(long nativeRef)
    {
      // Rejects a zero handle, so no proxy exists without a native object behind it.
      if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    @Override public void onPlaybackStart(long value)
    {
      // Like every forwarding method below, this adds nothing but the handle; all handling happens
      // in native code.
      native_onPlaybackStart(this.nativeRef, value);
    }
    private native void native_onPlaybackStart(long _nativeRef, long value);

    @Override public void onPlayHeadChanged(long value)
    {
      native_onPlayHeadChanged(this.nativeRef, value);
    }
    private native void native_onPlayHeadChanged(long _nativeRef, long value);

    @Override public void onPlaybackPause()
    {
      native_onPlaybackPause(this.nativeRef);
    }
    private native void native_onPlaybackPause(long _nativeRef);

    @Override public void onPlaybackResume()
    {
      native_onPlaybackResume(this.nativeRef);
    }
    private native void native_onPlaybackResume(long _nativeRef);

    @Override public void onPlaybackStop()
    {
      native_onPlaybackStop(this.nativeRef);
    }
    private native void native_onPlaybackStop(long _nativeRef);

    @Override public void onPlaybackEnd()
    {
      native_onPlaybackEnd(this.nativeRef);
    }
    private native void native_onPlaybackEnd(long _nativeRef);

    @Override public void onSeekEnd()
    {
      native_onSeekEnd(this.nativeRef);
    }
    private native void native_onSeekEnd(long _nativeRef);

    @Override public void onError(short errorCode, String errorMsg)
    {
      native_onError(this.nativeRef, errorCode, errorMsg);
    }
    private native void native_onError(long _nativeRef, short errorCode, String errorMsg);

    @Override public void onWarning(String title, String message, String description)
    {
      native_onWarning(this.nativeRef, title, message, description);
    }
    private native void native_onWarning(long _nativeRef, String title, String message, String description);

    @Override public void onBufferStarted()
    {
      native_onBufferStarted(this.nativeRef);
    }
    private native void native_onBufferStarted(long _nativeRef);

    @Override public void onBufferStopped(long bufferingTime)
    {
      native_onBufferStopped(this.nativeRef, bufferingTime);
    }
    private native void native_onBufferStopped(long _nativeRef, long bufferingTime);

    @Override public void onAirplayModeStatus(boolean isAirPlayModeActive)
    {
      native_onAirplayModeStatus(this.nativeRef, isAirPlayModeActive);
    }
    private native void native_onAirplayModeStatus(long _nativeRef, boolean isAirPlayModeActive);

    @Override public void onHeadphoneUnplugged(boolean isHeadPhoneOff)
    {
      native_onHeadphoneUnplugged(this.nativeRef, isHeadPhoneOff);
    }
    private native void native_onHeadphoneUnplugged(long _nativeRef, boolean isHeadPhoneOff);

    @Override public void onId3tagReceived(ArrayList<String> id3TagsList)
    {
      native_onId3tagReceived(this.nativeRef, id3TagsList);
    }
    private native void native_onId3tagReceived(long _nativeRef, ArrayList<String> id3TagsList);

    @Override public void onSapListReceived(ArrayList<String> sapInfo)
    {
      native_onSapListReceived(this.nativeRef, sapInfo);
    }
    private native void native_onSapListReceived(long _nativeRef, ArrayList<String> sapInfo);

    @Override public void onCcListReceived(ArrayList<String> ccInfo)
    {
      native_onCcListReceived(this.nativeRef, ccInfo);
    }
    private native void native_onCcListReceived(long _nativeRef, ArrayList<String> ccInfo);

    @Override public void onPlayerRetryErrorReceived(long errorCode)
    {
      native_onPlayerRetryErrorReceived(this.nativeRef, errorCode);
    }
    private native void native_onPlayerRetryErrorReceived(long _nativeRef, long errorCode);

    @Override public void onStreamInfoReceived(HashMap<String, String> streamInfoMap)
    {
      native_onStreamInfoReceived(this.nativeRef, streamInfoMap);
    }
    private native void native_onStreamInfoReceived(long _nativeRef, HashMap<String, String> streamInfoMap);

    @Override public void onScreenCaptured(ScreenCaptureType type)
    {
      native_onScreenCaptured(this.nativeRef, type);
    }
    private native void native_onScreenCaptured(long _nativeRef, ScreenCaptureType type);

    /**
     * Can be called directly to free the native listener early. getAndSet returns the old flag, so
     * only the first call, from any thread, reaches nativeDestroy.
     */
    public void _djinni_private_destroy()
    {
      boolean _djinni_already_destroyed = this.destroyed.getAndSet(true);
      if (!_djinni_already_destroyed) nativeDestroy(this.nativeRef);
    }
    @Override
    public void finalize() throws java.lang.Throwable
    {
      // Runs destroy before the superclass finalizer, so a proxy that was never destroyed still
      // frees its native side when collected.
      _djinni_private_destroy();
      super.finalize();
    }
    private native void nativeDestroy(long _nativeRef);
  }

}
