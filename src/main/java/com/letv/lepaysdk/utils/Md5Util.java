/*
 * Computes the MD5 digest of a string's bytes, taken in the platform default charset, and renders
 * it as lowercase hexadecimal. The public MD5 returns the 32-character hex text, or null when
 * digesting fails. The private Md5 builds the same text another way and only prints it, together
 * with its middle 16 characters, to standard output.
 */
package com.letv.lepaysdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static void Md5(String plainText) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(plainText.getBytes());
            byte[] data = messageDigest.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < data.length; offset++) {
                // A Java byte is signed, so a digest byte such as 0xAB arrives as -85; adding 256
                // gives 171, and Integer.toHexString turns that into "ab".
                int i = data[offset];
                if (i < 0)
                    i += 256;
                // Integer.toHexString drops leading zeros, so a value such as 5 needs a "0" in
                // front; that keeps every byte at two characters and the text at 32.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            System.out.println("result: " + buf.toString());// 32位的加密
            // Characters 8 through 23 of the 32-character hex string: the middle 16 characters.
            System.out.println("result: " + buf.toString().substring(8, 24));// 16位的加密
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 将内容使用md5转码
     * 
     */
    public static final String MD5(String s) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened to a signed int before the shift, so the "& 0xf" is needed
                // to keep only the high nibble; for -85 (0xAB) the shift gives 0x0FFFFFFA, the
                // mask gives 10 and the character is 'a', while the next line gives 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers receive null, not an exception, when the digest cannot be produced.
            return null;
        }
    }

}
