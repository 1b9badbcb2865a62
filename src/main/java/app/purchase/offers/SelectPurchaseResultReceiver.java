/*
 * ResultReceiver that, when a result with code 1 arrives, selects the captured ProgramInfoAction
 * on the captured purchase activity through its static selectItem. Any other code is ignored, and
 * the bundle is never read.
 */
package app.purchase.offers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.pelvatix.streamtv.mobile.transaction.SelectPurchaseActivity;

import app.programinfo.ProgramInfoAction;

public final class SelectPurchaseResultReceiver extends ResultReceiver {

    public final SelectPurchaseActivity activity;
    public final ProgramInfoAction item;

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            SelectPurchaseActivity.selectItem(this.activity, this.item);
        }
    }

    public SelectPurchaseResultReceiver(SelectPurchaseActivity selectPurchaseActivity, ProgramInfoAction programInfoAction, Handler handler) {
        // With a null Handler, selectItem runs on the thread that sends the result.
        super(null);
        this.activity = selectPurchaseActivity;
        this.item = programInfoAction;
    }
}
