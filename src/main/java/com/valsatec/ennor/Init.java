/*
 * Loads the native library named by BuildConfig.SO_NAME. A load failure is logged and then
 * rethrown, so the static initializer of the calling class fails.
 */
package com.valsatec.ennor;

import android.util.Log;

public class Init {

  public static final String TAG = "ennor";

  public static void loadLibs() {
    String[] libs = new String[]{BuildConfig.SO_NAME};

    for (String lib : libs) {
      try {
        System.loadLibrary(lib);
      } catch (UnsatisfiedLinkError e) {
        Log.e(TAG, "unable to load library: " + e.toString());
        throw e;
      }
    }
  }
}
