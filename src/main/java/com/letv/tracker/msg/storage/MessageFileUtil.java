/*
 * Stores tracker messages as records in files under the msgPath root, each record a 4-byte
 * big-endian length from writeInt followed by its bytes, and reads, empties and deletes those
 * files. writeReq picks the target: plain records roll over from name.0 to name.1 and onward once
 * a file reaches the configured size. For file mode, writeReq writes into the first recN directory
 * holding fewer than the configured number of entries and leaves a done marker there. getReq reads
 * every record of one file, while getReqWithDone reads one record from each marked directory.
 * Every tag-based path is msgPath plus the tag, so setMsgPath must run first, or paths begin with
 * the text null.
 */
package com.letv.tracker.msg.storage;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息持久化工具类
 */
public class MessageFileUtil {
    private static final String TAG = "AgnesTracker_MsgUtl";
    /**
     * Joined to tags with no separator added, so root "/r" and tag "/a" give "/r/a".
     */
    private static String msgPath;
    private static String cachePath;
    private static String unsentPath;
    private static String itvPath;
    protected static final String PARSE_MSG_FAILED = "Failed to parse message from file.";
    protected static final String READ_MSG_FAILED = "Failed to read message from file.";
    protected static final String WRITE_MSG_FAILED = "Failed to write message to file.";
    protected static final String MAKE_DIR_FAILED = "Failed to make directory to save message instance.";
    protected static final String DELETE_FILE_FAILED = "Failed to delete file.";
    protected static final String CLEAR_FILE_FAILED = "Failed to clear file.";
    protected static final String READ_INT_FAILED = "Failed to read a int value from file, reach the end of the file.";
    protected static final String DONE_FAILED = "Failed to write a done file";
    protected static final String CLOSE_FILE_FAILED = "Failed to close file";

    /**
     * Package-private and empty, since every member is static.
     */
    MessageFileUtil() {
    }

    /**
     * The lock covers only setting and reading msgPath; cachePath, unsentPath and itvPath are
     * written without it.
     */
    public synchronized static void setMsgPath(String msgPath) {
        MessageFileUtil.msgPath = msgPath;
    }

    public synchronized static String getMsgPath() {
        return msgPath;
    }

    /**
     * Read from the tracker config on each call and compared against File.length(), so it is a
     * size in bytes.
     */
    private synchronized static int getRecFileSize() {
        return AgnesTracker.getInstance().getConfig().getRecFileSize();
    }

    /**
     * Stores the root, then derives and creates its unsent and itv subdirectories, so "/c" gives
     * "/c/unsent" and "/c/itv". A failed mkdirs is only logged, and the derived paths are kept
     * either way.
     */
    public static void setCachePath(String newCachePath) {
        cachePath = newCachePath;
        unsentPath = newCachePath + "/" + "unsent";
        File unsentDir = new File(unsentPath);
        if (!unsentDir.exists()) {
            if (unsentDir.mkdirs()) {
                Logger.log(TAG, "", "path:" + unsentPath + " create success");
            } else {
                Logger.log(TAG, "", "path:" + unsentPath + " create fail");
            }

        }

        itvPath = newCachePath + "/" + "itv";
        File file = new File(itvPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                Logger.log(TAG, "", "path:" + itvPath + " create success");
            } else {
                Logger.log(TAG, "", "path:" + itvPath + " create fail");
            }

        }
    }

    public static String getCachePath() {
        return cachePath;
    }

    public static String getUnsentPath() {
        return unsentPath;
    }

    public static String getItvPath() {
        return itvPath;
    }

    /**
     * Returns the first fileName_k that does not exist, counting up from k = r; with r = 0 and
     * "a_0" and "a_1" present, the result is "a_2".
     */
    public static String getSaveFileName(String fileName, int r) {
        int k = r;
        String name = fileName + "_" + Integer.toString(k);
        while (true) {
            try {
                File file = new File(name);
                if (!file.exists()) {
                    return name;
                }
                k++;
            } catch (Exception e) {
                // k is not advanced here, so the same candidate name is checked again on the next
                // pass.
                Logger.error(TAG, "", "failed to get filename");
            }
            name = fileName + "_" + Integer.toString(k);
        }
    }

    private synchronized static int getRecFiles() {
        return AgnesTracker.getInstance().getConfig().getRecFiles();
    }

    /**
     * With file false, records are appended to rolling files in the tag's directory. With file
     * true, the tag is split into a base and a last segment, and a recN directory is chosen under
     * the base.
     */
    protected static void writeReq(String tag, String name, byte[] cont, boolean file) {
        if (!file) {
            String pathStr = getDir(tag);
            // Pieces are directory, "/", name, "." and index; on rollover only the index changes.
            String[] paths = {pathStr, "/", name, ".", "0"};
            StringBuilder pathBuilder = new StringBuilder(paths[0]);
            for (int i = 1; i < paths.length; i++) {
                pathBuilder.append(paths[i]);
            }

            int index = 0;
            while (true) {
                try {
                    File recordFile = new File(pathBuilder.toString());
                    // The size check happens before the append, so a chosen file can grow past the
                    // limit. With a 1000-byte limit, req.0 at 1200 bytes and req.1 at 300, the
                    // record goes to req.1.
                    if (!recordFile.exists() || recordFile.length() < getRecFileSize()) {
                        break;
                    }
                    pathBuilder = new StringBuilder(paths[0]);
                    paths[3] = ".";
                    paths[4] = Integer.toString(++index);
                    for (int i = 1; i < paths.length; i++) {
                        pathBuilder.append(paths[i]);
                    }

                } catch (Exception e) {
                    // On error the current candidate is kept rather than searching further.
                    Logger.error(TAG, tag, "Failed to get file size");
                    break;
                }
            }
            // Only the file name is passed on, because writeRequest resolves the directory again
            // through getDir(tag).
            writeRequest(tag, pathBuilder.substring((pathStr + "/").length()), cont, file);
        } else {
            String path;
            String append;
            String targetTag;
            path = "rec%d";
            // A tag with no slash cannot be split into base and segment, so nothing is written.
            int index = tag.lastIndexOf("/");
            if (index <= -1) {
                return;
            }
            targetTag = tag.substring(0, index);
            // The segment keeps its leading slash: tag "/up/x" gives targetTag "/up" and append
            // "/x".
            append = tag.substring(index);
            String baseDir = getDir(targetTag);
            int k = 0;
            String targetPath = String.format(path, k);
            StringBuilder stringBuilder = new StringBuilder(baseDir).append("/").append(targetPath);
            while (true) {
                try {
                    File recDir = new File(stringBuilder.toString());
                    // A recN that is missing or is not a directory is chosen at once; writeRequest
                    // creates it through getDir.
                    if (!recDir.exists() || !recDir.isDirectory()) {
                        break;
                    }
                    // Counts direct entries of recN. With a limit of 2, rec0 holding 2 entries and
                    // rec1 holding 1, rec1 is chosen.
                    if (recDir.listFiles().length < getRecFiles()) {
                        break;
                    }
                    stringBuilder = new StringBuilder(baseDir).append("/").append(String.format(path, ++k));
                } catch (Exception e) {
                    Logger.error(TAG, tag, "Failed to get file size");
                    break;
                }
            }
            // The final tag has the form "/up/rec1/x", so the record and its done marker live in
            // that innermost directory.
            writeRequest(targetTag + "/" + String.format(path, k) + append, name, cont, file);
        }
    }

    /**
     * Opens the file in append mode so earlier records stay. Any failure is logged, not rethrown,
     * including the unchecked TrackerException that getDir may throw.
     */
    private static void writeRequest(String tag, String name, byte[] cont, boolean file) {
        OutputStream outputStream = null;
        try {
            String dir = getDir(tag);
            outputStream = new FileOutputStream(dir + "/" + name, true);
            writeInt(outputStream, cont.length);
            outputStream.write(cont);
            if (file) {
                // The marker is created only after the record bytes are written, and
                // getReqWithDone reads only from directories that contain it. createNewFile
                // returns false when the marker already exists, which is logged.
                File doneFlag = new File(dir + "/" + "done");
                if (!doneFlag.createNewFile()) {
                    Logger.error(TAG, tag, DONE_FAILED);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, tag, WRITE_MSG_FAILED, e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Logger.error(TAG, tag, CLOSE_FILE_FAILED, e);
                }
            }

        }

    }

    /**
     * Returns the names of direct entries under msgPath plus tag, or an empty list when that path
     * is missing or is not a directory.
     */
    protected static List<String> getReqFiles(String tag) {
        List<String> list = new ArrayList<String>();
        File m = new File(getMsgPath() + tag);
        if (m.exists() && m.isDirectory()) {
            File[] fs = m.listFiles();
            for (File f : fs) {
                list.add(f.getName());
            }
        }
        return list;
    }

    /**
     * Reads the whole file at msgPath plus tag as a sequence of length-prefixed records, in write
     * order.
     */
    protected static List<byte[]> getReq(String tag) {
        List<byte[]> reqList = new ArrayList<byte[]>();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(getMsgPath() + tag);
            if (inputStream != null) {
                // available() serves as the end-of-file test between records.
                while (inputStream.available() > 0) {
                    byte[] cont = new byte[readInt(inputStream)];
                    // A record is kept unless read returns -1.
                    if (inputStream.read(cont) > -1) {
                        reqList.add(cont);
                    } else {
                        Logger.error(TAG, tag, READ_MSG_FAILED);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, tag, READ_MSG_FAILED, e);
            // Any exception, including a truncated length prefix from readInt, discards records
            // already read and yields an empty list.
            reqList = new ArrayList<byte[]>();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.error(TAG, tag, CLOSE_FILE_FAILED, e);
                }
            }

        }
        return reqList;

    }

    /**
     * For each subdirectory of msgPath plus tag, reads only the first record of the file called
     * name. Directories without a done marker, and plain files, are skipped.
     */
    protected static List<byte[]> getReqWithDone(String tag, String name) {
        List<byte[]> reqList = new ArrayList<byte[]>();
        File path = new File(getMsgPath() + tag);
        File[] list = path.listFiles();
        if (list == null) {
            return reqList;
        }
        for (File f : list) {
            if (f.isDirectory()) {

                File file = new File(f.getAbsolutePath() + "/" + name);
                File doneFlag = new File(f.getAbsolutePath() + "/done");
                if (doneFlag.exists()) {

                    InputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(file);
                        byte[] cont = new byte[readInt(inputStream)];
                        if (inputStream.read(cont) > -1) {
                            reqList.add(cont);
                        } else {
                            Logger.error(TAG, tag, READ_MSG_FAILED);
                        }
                    } catch (Exception e) {
                        // A failed read skips just this directory; records from the others are
                        // still returned.
                        Logger.error(TAG, tag, READ_MSG_FAILED, e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception fe) {
                                Logger.error(TAG, tag, CLOSE_FILE_FAILED, fe);
                            }
                        }

                    }

                }


            }
        }
        return reqList;
    }

    /**
     * The result of mkdirs is ignored, so the absolute path is returned even when creation failed.
     */
    protected static String getDir(String tag) {
        String dirPath = getMsgPath() + tag;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                throw new TrackerException(MAKE_DIR_FAILED, e);
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * Checks existence of the file or directory at msgPath plus path.
     */
    protected static boolean isFileExsited(String path) {
        String filePath = getMsgPath() + path;
        File file = new File(filePath);
        return file.exists();
    }


    /**
     * Takes a full path and deletes depth-first, children before the parent, since File.delete
     * cannot remove a non-empty directory. A missing path does nothing.
     */
    protected static void deleteDir(String version) {
        try {
            File targetFile = new File(version);
            if (targetFile.exists()) {
                if (targetFile.isDirectory()) {
                    File[] deleteFiles = targetFile.listFiles();
                    for (File deleteFile : deleteFiles) {
                        deleteDir(deleteFile.getAbsolutePath());
                    }
                }

                if (!targetFile.delete()) {
                    Logger.error(TAG, version, DELETE_FILE_FAILED);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, version, DELETE_FILE_FAILED, e);
        }

    }

    /**
     * When isFullPath is false, version is taken as relative and prefixed with msgPath.
     */
    protected static void deleteDir(String version, boolean isFullPath) {
        if (!isFullPath) {
            deleteDir(getMsgPath() + version);
        } else {
            deleteDir(version);
        }
    }

    /**
     * Opening a FileOutputStream without append truncates the file to zero length; the empty write
     * adds nothing. Missing paths and directories are left alone.
     */
    protected static void clearFile(String version) {
        OutputStream outputStream = null;
        File file = new File(version);
        if (file.exists() && !file.isDirectory()) {
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write("".getBytes("UTF-8"));
            } catch (Exception e) {
                Logger.error(TAG, version, CLEAR_FILE_FAILED, e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        Logger.error(TAG, version, CLOSE_FILE_FAILED, e);
                    }
                }

            }
        }
    }

    /**
     * When isFullPath is false, version is prefixed with msgPath.
     */
    protected static void clearFile(String version, boolean isFullPath) {
        if (!isFullPath) {
            clearFile(getMsgPath() + version);
        } else {
            clearFile(version);
        }
    }

    /**
     * Writes v most significant byte first; 300 becomes 00 00 01 2C.
     */
    public static void writeInt(OutputStream out, int v) throws IOException {
        out.write((v >>> 24) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write((v >>> 0) & 0xFF);
    }

    public static int readInt(InputStream is) throws IOException {
        int ch1 = is.read();
        int ch2 = is.read();
        int ch3 = is.read();
        int ch4 = is.read();
        // read returns -1 at end of stream, so any missing byte makes the OR negative and raises
        // TrackerException.
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new TrackerException(READ_INT_FAILED);
        // Reassembles the value in the order writeInt wrote it; bytes 00 00 01 2C give 256 + 44 =
        // 300.
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

}
