/*
 * Computes lowercase hex MD5 digests, either of a string's UTF-8 bytes or of a file's contents,
 * and both paths go through toHexString. A missing MD5 algorithm is rethrown as a
 * RuntimeException. An encoding failure makes toMd5 return the empty string, and a read failure
 * makes getFileMD5 return the empty string.
 */
package com.letv.httpcoresdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils
{
    // 计算MD5值
    public static String toMd5(String srcString)
    {
        String resultMd5 = "";
        try
        {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            // 重置消息摘要
            md5Digest.reset();
            md5Digest.update(srcString.getBytes("utf-8"));// 使用指定的字节更新摘要.
            resultMd5 = toHexString(md5Digest.digest()); // 通过执行诸如填充之类的最终操作完成哈希计算。
        } catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return resultMd5;
    }

    // 计算文件内容的MD5值; 文件读取失败时返回空字符串
    public static String getFileMD5(File file)
    {
        InputStream in = null;
        try
        {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8192-byte chunks, and only the n bytes actually read are fed to
            // the digest, so a short last read adds no stale buffer bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                md5Digest.update(buffer, 0, n);
            }
            return toHexString(md5Digest.digest());
        } catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException(e);
        } catch (IOException e)
        {
            e.printStackTrace();
            return "";
        } finally
        {
            // The stream is closed on every exit, including the IOException return; a failure to
            // close is only printed.
            if (in != null)
            {
                try
                {
                    in.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    // 返回十六进制字符串
    private static String toHexString(byte[] byteArray)
    {
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte aByte : byteArray)
        {
            // Java bytes are signed, so adding 256 maps e.g. -1 to 255 ("ff"); values below 16 get
            // a leading zero so each byte is two digits, e.g. 10 becomes "0a" and a 16-byte digest
            // gives 32 characters.
            int value = aByte;
            if (value < 0)
            {
                value += 256;
            }
            if (value < 16)
            {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(value));
        }
        return md5StrBuff.toString();
    }
}
