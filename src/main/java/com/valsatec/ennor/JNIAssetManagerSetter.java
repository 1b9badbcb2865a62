package com.valsatec.ennor;

import android.content.res.AssetManager;

/**
 * Must be called before native code reads bundled assets.
 */
public class JNIAssetManagerSetter {

  // Function called by Java code to forward our asset manager instance to native library.
  public static native void setAssetManager(AssetManager assetManager);
}
