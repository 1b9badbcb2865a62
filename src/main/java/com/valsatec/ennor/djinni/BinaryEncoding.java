package com.valsatec.ennor.djinni;

/**
 * Encoding of string-held binary data, used for both ciphertext and IV.
 */
public enum BinaryEncoding {
    /**
     * Hexadecimal encoding
     */
    BASE16,
    /**
     * base64 encoding
     */
    BASE64,
}
