/*
 * Encrypts and decrypts strings with AES-256 in CBC mode, through static native functions. The
 * caller supplies the key, the IV, and a BinaryEncoding (BASE16 or BASE64) that says how the IV
 * and the data text are written. The static wrappers just forward to CppProxy; the instance part
 * only holds a native handle that is released once.
 */
package com.valsatec.ennor.djinni;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Crypto {
    /**
     data: the data to decrypt
     encoding: the encoding type of the data
     hashKey: AES key
     IV: initial vector
     ivEncoding: the encoding type of the input IV
     */
    public static String decryptAes256Cbc(
            String data,
            BinaryEncoding encoding,
            EncryptionKey hashKey,
            String IV,
            BinaryEncoding ivEncoding) {
        // The arguments keep their order. Data, data encoding, key, IV and IV encoding go to the
        // native function in the same positions.
        return CppProxy.decryptAes256Cbc(data, encoding, hashKey, IV, ivEncoding);
    }

    public static String encryptAes256Cbc(
            String decryptedData,
            EncryptionKey hashKey,
            String IV,
            BinaryEncoding ivEncoding,
            BinaryEncoding decryptedEncoding) {
        // Arguments are matched by position, not by name. The wrapper's ivEncoding lands in the
        // native parameter called encoding, and decryptedEncoding lands in the native ivEncoding.
        // Any reordering has to change both sides together.
        return CppProxy.encryptAes256Cbc(decryptedData, hashKey, IV, ivEncoding, decryptedEncoding);
    }

    public static final class CppProxy extends Crypto
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero native handle is refused, so nativeDestroy only ever receives a nonzero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public static native String decryptAes256Cbc(String data, BinaryEncoding encoding, EncryptionKey hashKey, String IV, BinaryEncoding ivEncoding);
        public static native String encryptAes256Cbc(String data, EncryptionKey hashKey, String IV, BinaryEncoding encoding, BinaryEncoding ivEncoding);

        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public void _djinni_private_destroy()
        {
            boolean _original_value = destroyed.getAndSet(true);
            // Only the first caller, whether finalize or an explicit call, finds destroyed false
            // and frees the native object.
            if (!_original_value) nativeDestroy(nativeRef);
        }
    }
}
