/*
 * Stores text encrypted by the native library as Base64, and turns such Base64 text back into a
 * string. The native library is loaded when this class is first initialized. The native side is
 * set up with a secure storage path through InitializeStorageCrypto and shut down through
 * TerminateStorageCrypto.
 */
package com.valsatec.ennor;

import android.util.Base64;

public class Crypto {

  // Storage Crypto Native API
  public static native int InitializeStorageCrypto(String secure_storage_path);

  public static native byte[] EncryptDataForStorage(byte[] data);

  public static native byte[] DecryptDataFromStorage(byte[] data);

  public static native int TerminateStorageCrypto();

  static {
    Init.loadLibs();
  }

  public static String EncryptStringForStorage(String data) {
    // getBytes and the new String call in DecryptStringFromStorage both use the platform default
    // charset, so a round trip on one device gives back the same text.
    byte[] encryptedData = EncryptDataForStorage(data.getBytes());
    if (encryptedData == null) {
      return null;
    }
    return Base64.encodeToString(encryptedData, Base64.DEFAULT);
  }

  public static String DecryptStringFromStorage(String base64Data) {
    try {
      // Malformed Base64 makes decode throw IllegalArgumentException; the catch below turns that
      // into null, the same result as a null from the native decrypt.
      byte[] encryptedData = Base64.decode(base64Data, Base64.DEFAULT);
      byte[] decryptedData = DecryptDataFromStorage(encryptedData);
      if (decryptedData == null) {
        return null;
      }
      return new String(decryptedData);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
