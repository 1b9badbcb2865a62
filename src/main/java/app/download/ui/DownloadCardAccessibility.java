/*
 * Accessibility delegate for download cards. It replaces the card's spoken description with a
 * message from the error catalog and adds a labelled click action, so screen readers announce the
 * card as something to activate.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.error.EventCode;
import app.error.StvError;

import com.pelvatix.streamtv.mobile.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCardAccessibility extends AccessibilityDelegateCompat {
    public final Context context;

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // A null host or info is rejected with an exception before the base setup runs.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "host");
            throw null;
        }
        if (accessibilityNodeInfoCompat == null) {
            Intrinsics.checkNotNullParameter(accessibilityNodeInfoCompat, "info");
            throw null;
        }
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        StvError stvError = new StvError(EventCode.DOWNLOAD_UI.getValue(), "121");
        stvError.resolveEumData();
        accessibilityNodeInfoCompat.setContentDescription(stvError.getMessageHtml());
        // Action id 16 is the platform's click action, and its spoken label comes from
        // R.string.activate.
        accessibilityNodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, this.context.getString(R.string.activate)));
    }

    public DownloadCardAccessibility(Context context2) {
        this.context = context2;
    }
}
