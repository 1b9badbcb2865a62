/*
 * Watches for displays other than the built-in one and reports them to the native player callback
 * as HDMI capture, or as NONE once none remain. The callback listener is copied from
 * CallbackHolder at construction, so a listener set later is not seen. An HDMI audio plug
 * broadcast schedules a delayed re-query of HDR types through PalPlatformImpl on the handler. The
 * display listener and the receiver act only once they are registered with the display manager and
 * a context.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.valsatec.ennor.djinni.NativePlayerCallbackListener;
import com.valsatec.ennor.djinni.ScreenCaptureType;

import app.pal.PalPlatformImpl;
import app.callback.CallbackHolder;

public class HdmiDisplayMonitor {
    private static final String PAL_DISPLAY_TAG = "PAL_DISPL";

    public DisplayManager displayManager;
    public NativePlayerCallbackListener callbackListener;
    public Handler handler;
    public Runnable recheckRunnable;

    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {

        @Override
        public void onDisplayAdded(int i) {
            Logger.logMessage(PAL_DISPLAY_TAG, "DISPLAY onDisplayAdded" + i);
            // Reports HDMI when any non-default display exists, not only the one just added.
            boolean isScreenOn = isSecondaryDeviceConnected();
            if (callbackListener != null && isScreenOn) {
                Logger.logMessage(PAL_DISPLAY_TAG, "Secondary Screen Detected");
                callbackListener.onScreenCaptured(ScreenCaptureType.HDMI);
            } else {
                Logger.logMessage(PAL_DISPLAY_TAG, "nativePlayerCallbackListener is null");
            }

        }

        @Override
        public void onDisplayChanged(int i) {

        }

        @Override
        public void onDisplayRemoved(int i) {
            Logger.logMessage(PAL_DISPLAY_TAG, "DISPLAY  onDisplayRemoved");
            // The default display is ignored. NONE is sent only when no other secondary display
            // remains, so removing one of two external screens reports nothing.
            if (i != Display.DEFAULT_DISPLAY) {
                boolean isScreenOn = isSecondaryDeviceConnected();
                if (callbackListener != null && !isScreenOn) {
                    Logger.logMessage(PAL_DISPLAY_TAG, "Secondary Screen Removed");
                    callbackListener.onScreenCaptured(ScreenCaptureType.NONE);
                } else {
                    Logger.logMessage(PAL_DISPLAY_TAG, "nativePlayerCallbackListener is null");
                }
            }
        }
    };
    public BroadcastReceiver hdmiAudioReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    switch (intent.getAction()) {
                        case AudioManager.ACTION_HDMI_AUDIO_PLUG:
                            int state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                            // State 1 means plugged in; unplug (0) and a missing extra (-1) are
                            // ignored.
                            if (state == 1) { // device plugin
                                Logger.logMessage(PAL_DISPLAY_TAG, "HDMI Pluuged Again");
                                // Cancelling before reposting debounces the recheck: several plug
                                // events within 2000 ms lead to one recheck, run 2 s after the
                                // last of them.
                                handler.removeCallbacks(recheckRunnable);
                                handler.postDelayed(recheckRunnable, 2000);
                            }
                            break;
                    }

                }
            };
    public HdmiDisplayMonitor(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        callbackListener = CallbackHolder.listener;
        if(handler==null){
            // The handler is bound to the constructing thread's looper, and a looper is prepared
            // if that thread has none. The delayed recheck is posted to that thread.
            if(Looper.myLooper()==null){
                Looper.prepare();
            }
            handler =new Handler(Looper.myLooper());
        }
        if(recheckRunnable==null){
            recheckRunnable = new Runnable() {
                @Override
                public void run() {
                    // The returned HDR type list is discarded here.
                    PalPlatformImpl.getInstance(null).getDeviceHdrTypes();
                }
            };
        }


    }

   /**
    * Returns true at the first display whose id differs from DEFAULT_DISPLAY. It returns false
    * when there is no display manager or only the default display exists.
    */
   public boolean isSecondaryDeviceConnected() {
        // Detect secondary devices connected
        Logger.logMessage(PAL_DISPLAY_TAG,"isSecondaryDeviceConnected called");
        if(displayManager!=null) {

            Display[] displays = displayManager.getDisplays();
            if (displays != null && displays.length > 0 ) {
                for (int i = 0; i < displays.length; i++) {
                    Display display = displays[i];
                    int id = display.getDisplayId();
                    if (id != Display.DEFAULT_DISPLAY) {
                        Logger.logMessage(PAL_DISPLAY_TAG, "Secondary Screen name " + display.getName() + "Secondary Screen id " + display.getDisplayId());
                        return true;
                    }

                }
            }

        }
        return false;
    }


}
