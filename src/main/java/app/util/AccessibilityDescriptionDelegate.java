package app.util;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.pelvatix.streamtv.mobile.R;

/**
 * This class extends {@link androidx.core.view.AccessibilityDelegateCompat}
 */
public final class AccessibilityDescriptionDelegate extends AccessibilityDelegateCompat {

    public final String contentDescription;
    public final int actionId;
    public final Context context;


    /**
     * The constructor initializes the data properties
     * @param contentDescription
     * @param actionId
     * @param context
     */
    public AccessibilityDescriptionDelegate(String contentDescription, int actionId, Context context) {
        super();
        this.contentDescription = contentDescription;
        this.actionId = actionId;
        this.context = context;
    }

    /**
     * This method sets the content description and, for a click action, adds an "activate" label.
     * @param host: host view
     * @param info: Compat info
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // info is used without a null check, so callers must pass a non-null node.
        info.setContentDescription(contentDescription);
        // The "activate" label is added only for ACTION_CLICK; any other actionId gets the
        // description and nothing more.
        if (actionId == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, context.getString(R.string.activate)));
        }
    }

}
