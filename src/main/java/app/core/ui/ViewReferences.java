package app.core.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 *  Holds weak references to the current activity and context.
 */

public final class ViewReferences {
    /**
     * Weak references let the activity be collected; callers must check get() for null before use.
     */
    public static WeakReference<AppCompatActivity> activityRef;
    public static WeakReference<Context> contextRef;
    /** The main activity while it exists; MainActivity sets it when it is created. */
    public static WeakReference<AppCompatActivity> mainActivityRef;
}
