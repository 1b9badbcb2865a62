package app.util;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * This class extends: {@link androidx.core.view.AccessibilityDelegateCompat}
 */
public final class AccessibilityNoClickDelegate extends AccessibilityDelegateCompat {
    public final boolean clickable;

    /**
     * The constructor initializes the properties.
     * @param clickable
     */
    public AccessibilityNoClickDelegate(boolean clickable) {
        super();
        this.clickable = clickable;
    }

    /**
     * This method removes the click action and sets the "accessibility clickable" property.
     * @param v: view
     * @param info: AccessibilityNodeInfoCompat
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        // super runs first so the default node info is filled in before it is changed.
        super.onInitializeAccessibilityNodeInfo(v, info);
        if (info != null) {
            // Only the click action is removed; the clickable flag is set from the constructor
            // argument.
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        }
        if (info != null) {
            info.setClickable(clickable);
        }
    }
}
