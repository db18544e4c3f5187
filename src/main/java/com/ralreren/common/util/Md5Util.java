/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters, or null
 * if hashing fails.
 */
package com.ralreren.common.util;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String toCryString) {
        char cryChars[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            // Uses the platform default charset, so non-ASCII input hashes differently under
            // another default.
            byte[] strTemp = toCryString.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);

            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened with sign extension before the shift, and & 0xf keeps just
                // the high nibble: byte 0xAB (-85) gives 'A', then the low nibble gives 'B'.
                str[k++] = cryChars[byte0 >>> 4 & 0xf];
                str[k++] = cryChars[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // A null input throws inside the try and also yields null.
            return null;
        }
    }

}
