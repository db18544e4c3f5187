package com.letv.tracker.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encoding helpers for the identifiers that reports carry: DES encryption, hex text and upper
 * case.
 */
public class CryptoUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CryptoUtil() {
    }

    /**
     * Encrypts data with DES (ECB, PKCS5 padding). DES uses the first 8 bytes of key, so key must
     * hold at least 8 bytes.
     */
    public static byte[] desEncrypt(byte[] data, byte[] key) throws Exception {
        // A key shorter than 8 bytes throws InvalidKeyException here; bytes past the eighth are
        // ignored.
        DESKeySpec keySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        // PKCS5 pads the data to a multiple of 8 bytes, so 5 bytes in give 8 bytes out and 8 bytes
        // in give 16.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    /**
     * Two lower-case hex digits per byte, for example {0x0f, 0xa0} gives "0fa0".
     */
    public static String byteArr2HexStr(byte[] arr) {
        StringBuilder sb = new StringBuilder(arr.length * 2);
        for (byte b : arr) {
            // & 0x0f drops the sign bits that >> copies in, so the negative byte 0xa0 still maps
            // to 'a'.
            sb.append(HEX[(b >> 4) & 0x0f]);
            sb.append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Turns the letters of str to upper case, for example "aabbcc0011ee" gives "AABBCC0011EE". A
     * null str gives null.
     */
    public static String stringChangeCapital(String str) {
        if (str == null) {
            return null;
        }
        // Locale.US gives the same result under every device locale; in Turkish, "i" would
        // otherwise become a dotted capital.
        return str.toUpperCase(Locale.US);
    }
}
