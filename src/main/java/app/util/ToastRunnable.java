package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * This class implements {@link java.lang.Runnable}
 */
public final class ToastRunnable implements Runnable {

    public final Context context;
    public final String message;

    /**
     * The constructor initializes the properties
     * @param context
     * @param message
     */
    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    /**
     * This method overrides: {@link Runnable#run()}
     */
    @Override
    public final void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
