/*
 * Runs work on the main thread and warns about calls made from other threads. Both methods compare
 * the current thread with the thread of the main looper.
 */
package com.valsatec.ennor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ThreadChecker {

  public static final String TAG = ThreadChecker.class.getSimpleName();
  public static final Looper sMainLooper = Looper.getMainLooper();


  public static void ensureMainThread(final Runnable runnableToRun) {

    if (Thread.currentThread() == sMainLooper.getThread()) {
      // When already on the main thread, the work runs inline and synchronously, with no posting.
      runnableToRun.run();
    } else {

      final Handler handler = new Handler(sMainLooper);
      // The lock is taken before posting. The posted runnable then cannot reach notify until this
      // thread is inside wait and has released the lock, so the wake-up cannot be missed.
      synchronized (handler) {
        handler.post(new Runnable() {

          @Override
          public void run() {
            runnableToRun.run();
            synchronized (handler) {
              handler.notify();
            }
          }
        });
        try {
          // Blocks until the posted work has finished. If interrupted, the error is logged and the
          // method returns even though the work may not have run yet.
          handler.wait();
        } catch (InterruptedException e) {
          Log.e(TAG, "Exception during waiting in ensureMainThread(): " + e.toString());
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Logs a warning when the caller is not on the main thread; the work still goes on.
   */
  public static void checkThread() {
    if (Thread.currentThread() != sMainLooper.getThread()) {
      Log.w(TAG, "Called from " + Thread.currentThread().getName() + ", not from the main thread");
    }
  }
}
