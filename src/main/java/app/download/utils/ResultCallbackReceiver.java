/*
 * ResultReceiver that turns a dialog's result code into a call on the DialogHelper's callback: 1
 * calls onPositive, 0 calls onNegative, and any other code does nothing. The callback is read from
 * the helper each time a result arrives, so one set after construction is still reached, and a
 * null callback is skipped.
 */
package app.download.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import app.fullscreendialog.MessageType;
import kotlin.jvm.internal.Ref;

public final class ResultCallbackReceiver extends ResultReceiver {
    public final DialogHelper listener;
    public final AppCompatActivity activity;

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            DialogHelper.ResultCallback callback1 = this.listener.callback;
            if (callback1 != null) {
                callback1.onPositive();
            }
        } else if (resultCode == 0) {
            DialogHelper.ResultCallback callback2 = this.listener.callback;
            if (callback2 != null) {
                callback2.onNegative();
            }
        }

    }

    public ResultCallbackReceiver(Handler handler, Ref.ObjectRef objectRef, DialogHelper listener, String message,
                              boolean isDialog, MessageType messageType, AppCompatActivity activity) {
        // With a null handler, a result sent from the same process runs onReceiveResult directly
        // on the thread that calls send.
        super(null);
        this.listener = listener;
        this.activity = activity;
    }
}
