package com.ralreren.common.util;

import android.util.Base64;

/**
 * Base64 text form of bytes, so serialized data can be kept in preferences.
 */
public class ByteCodec {

    /**
     * flags are android.util.Base64 flags, and decode needs the same ones.
     */
    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
