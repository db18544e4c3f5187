/*
 * Java front end for a native library that is loaded when the class is first initialised. Most
 * public static methods pass their arguments straight to a matching native method, and getVersion
 * and getTime are getProperty with fixed keys. isValidRemoteBin is the one check done in Java: it
 * inspects an upgrade image file, or searches /system/bin when it is given no path. The
 * constructor only stores the context, and every other member is static.
 */
package letv.remotemanager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RemoteManager {

    public RemoteManager(Context context) {
        mContext = context;
    }

    public static boolean startUpgrade(String binPath) {
        return _startUpgrade(binPath);
    }

    public static String getProperty(String key) {
        return _getProperty(key);
    }

    public static String getVersion() {
        return getProperty("version");
    }

    public static String getTime() {
        return getProperty("time");
    }

    public static boolean setProperty(String value) {
        return _setProperty(value);
    }

    public static boolean setCursorGain(float gain) {
        return _setCursorGain(gain);
    }

    public static boolean setCursorStatus(int status) {
        return _setCursorStatus(status);
    }

    public static String getRemoteStatus() {
        return _getRemoteStatus();
    }

    public static boolean setSensorStatus(int status) {
        return _setSensorStatus(status);
    }

    public static boolean setDongleStatus(int status) {
        return _setDongleStatus(status);
    }

    public static boolean setSleepPeriod(int period) {
        return _setSleepPeriod(period);
    }

    public static boolean setWifiChannel(int channel) {
        return _setWifiChannel(channel);
    }

    public static boolean isValidRemoteBin(String filePath) {
        // A null or empty path makes the method search /system/bin for a file whose name starts
        // with "remote-" and ends with "bin". The character at index 12 of that name must equal
        // the version string that the native side reports.
        if ((filePath == null) || filePath.equals(""))
        {
            String allFile[] = null;
            File file = new File("/system/bin");
            allFile = file.list();
            for (int i = 0; i < allFile.length; i++) {
                if (allFile[i].startsWith("remote-") &&
                    allFile[i].endsWith("bin") &&
                    allFile[i].substring(12, 13).equals(getProperty("version"))) {
                    return true;
                }
            }
            return false;
        }

        boolean valid = false;
        String tmp = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // The header is checked as 16 bytes read from offset 32 KiB (32768). If fewer bytes
            // are read, the rest of the array stays zero, so the trailing "R" check fails.
            long skip = 32 * 1024;
            fis.skip(skip);
            int len = 16;
            byte[] data = new byte[len];
            fis.read(data, 0, data.length);
            tmp = new String(data);
            fis.close();
            fis = null;
            // The 16 characters must begin with the 13-character prefix, have "D" at index 13,
            // right after that prefix, and end with "R". Any exception, such as a missing file,
            // leaves valid false.
            if (tmp.endsWith("R") && tmp.startsWith("*NANOIC*LETV-") &&
                tmp.substring(13, 14).equals("D")) {
                valid = true;
            }
        } catch (Exception e) {
        }

        // On success the stream was already closed and set to null, so this only closes a stream
        // left open by an exception.
        if (fis != null) {
            try {
                fis.close();
                fis = null;
            } catch (IOException e) {
            }
        }

        return valid;
    }

    private static native boolean _startUpgrade(String binFile);
    private static native String _getProperty(String key);
    private static native boolean _setProperty(String value);
    private static native boolean _setCursorGain(float gain);
    private static native boolean _setCursorStatus(int status);
    private static native String _getRemoteStatus();
    private static native boolean _setSensorStatus(int status);
    private static native boolean _setDongleStatus(int status);
    private static native boolean _setSleepPeriod(int time);
    private static native boolean _setWifiChannel(int channel);
    private final Context mContext;
    private static final java.lang.String TAG = "RemoteManager";

    static {
        // Runs on first use of the class. If the library cannot be loaded, UnsatisfiedLinkError is
        // thrown and no method here can be used.
        System.loadLibrary("remotemanager_jni");
    }

    /**
     * Gives two lowercase hex digits for a byte by padding with zeros and keeping the last two
     * characters. For example, 10 becomes "000000a", then "0a", and -1 sign-extends to "ffffffff",
     * then "ff".
     */
    private static String hexByte(byte b) {
        String s = "000000" + Integer.toHexString(b);
        return s.substring(s.length() - 2);
    }
}
