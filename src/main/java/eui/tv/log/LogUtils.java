/*
 * Logs tagged messages to logcat under one fixed tag and can also append them to one file per day
 * in a log directory. logInfo and logError reject empty messages, print to logcat when logEnabled
 * is set, and call writeLog when writeToFile is set. writeLog holds a shared lock while it prunes
 * the directory with cleanOldLogs, resolves it through getLogDir, and appends to the file named by
 * today's yyyyMMdd date via appendToFile. Newly created directories and day files get mode 777
 * through chmodRecursive, which runs chmod in a shell. All state lives in static fields.
 */
package eui.tv.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    //log tag
    private static String TAG = "LAPSDK";

    //是否开启log, 默认为开启
    private static boolean logEnabled = true;

    //是否将日志输出到指定的目录, 默认为不输出
    private static boolean writeToFile = false;

    //日志存放目录
    private static String logDir = null;

    //线程锁
    private static String lock = "";

    /**
     * log info
     */
    public static void logInfo(String info, String msg) {
        // An empty or null message is reported once at info level, even when logEnabled is false,
        // and is never written to a file.
        if (TextUtils.isEmpty(msg)) {
            Log.i(TAG, info + ", " + "msg can not be null.");
            return;
        }
        if (logEnabled) {
            Log.i(TAG, info + ", " + msg);
        }
        if (writeToFile) {
            // File output does not depend on logEnabled, so messages can reach the file while
            // logcat output is off.
            writeLog(info, msg);
        }
    }

    /**
     * log error
     */
    public static void logError(String error, String msg) {
        // Even for an error, the empty-message notice is logged at info level.
        if (TextUtils.isEmpty(msg)) {
            Log.i(TAG, error + ", " + "msg can not be null.");
            return;
        }
        if (logEnabled) {
            Log.e(TAG, error + ", " + msg);
        }
        if (writeToFile) {
            writeLog(error, msg);
        }
    }

    /**
     * 写入日志
     *
     * @param info 日志标签
     * @param msg  日志信息
     */
    private static void writeLog(String info, String msg) {
        if (TextUtils.isEmpty(msg)) {
            Log.i(TAG, info + ", " + "msg can not be null.");
            return;
        }
        // Every writeLog call locks the same static object, so pruning, checking and appending
        // from two threads do not interleave.
        synchronized (lock) {
            // A -1 means the oldest file could not be deleted while the directory was over the
            // size limit, so this message is dropped.
            if (-1 == cleanOldLogs(info)) {
                return;
            }
            String strDir = getLogDir();
            if (strDir == null) {
                return;
            }
            File fileDir = new File(strDir);
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                return;
            }
            // The day file is named by the eight-character local date, the only name form that
            // cleanOldLogs keeps; any other entry in the directory is deleted there.
            String dateStr = formatTime(new Date(System.currentTimeMillis())
                    .getTime(), "yyyyMMdd");
            File captureFile = new File(strDir + "/" + dateStr);
            appendToFile(info, msg, captureFile);
        }
    }

    /**
     * 向文件中追加log
     *
     * @param info
     * @param msg
     * @param captureFile
     */
    private static void appendToFile(String info, String msg,
                                     File captureFile) {
        if (TextUtils.isEmpty(msg)) {
            Log.i(TAG, info + ", " + "msg can not be null.");
            return;
        }
        FileWriter writer = null;
        try {
            if (!captureFile.exists()) {
                // If creation fails the message is dropped; chmod runs only for a newly created
                // file, so each day file gets its mode once.
                if (!captureFile.createNewFile()) {
                    Log.i(TAG, info + ", " + "createNewFile() failed:"
                            + captureFile.getPath());
                    return;
                }
                chmodRecursive(captureFile.getPath(), "777");
            }
            // Append mode, so each call adds one line made of a timestamp, the prefix and the
            // message.
            writer = new FileWriter(captureFile, true);
            String str = formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
                    + "  " + info + ", " + msg + "\n";
            writer.write(str);
        } catch (IOException ex) {
            Log.e(TAG, info + ", ", ex);
        } finally {
            // Flushing and closing in finally releases the file even when write throws.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, info + ", ", e);
                }
            }
        }
    }

    /**
     * 清除旧日志文件，文件一周前的log文件删除，小于一周文件中，如果占用空间超过30M，则删除最先创建的文件。
     *
     * @param info
     * @return -1无法删除
     */
    private static int cleanOldLogs(String info) {
        // Returning 0 lets writeLog go on, including when no directory is set or it does not exist
        // yet.
        String strDir = getLogDir();
        if (strDir == null) {
            return 0;
        }
        File fileDir = new File(strDir);
        if (!fileDir.exists()) {
            return 0;
        } else if (!fileDir.isDirectory()) {
            // A plain file sitting at the directory path is replaced by an empty directory.
            fileDir.delete();
            fileDir.mkdirs();
        }
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            return 0;
        }
        File[] fileList = fileDir.listFiles();
        for (File f : fileList) {
            String fileName = f.getName();
            // Only eight-character names that parse as yyyyMMdd are kept; other names, and names
            // that fail to parse, are deleted.
            if (fileName != null && 8 == fileName.length()) {
                Date fileDate = parseDate(info, fileName, "yyyyMMdd");
                if (fileDate != null) {
                    long fileTime = fileDate.getTime();
                    // Age is measured from local midnight of the name's date against
                    // 7*24*60*60*1000 = 604,800,000 ms, so a file named for six days before today
                    // is kept and one named for seven days before today is deleted.
                    if (0 == fileTime
                            || (System.currentTimeMillis() - fileTime) >= (7 * 24 * 60 * 60 * 1000)) {
                        f.delete();
                    }
                } else {
                    f.delete();
                }
            } else {
                f.delete();
            }
        }
        // Sizes are summed per file in whole, truncated megabytes, so ten files of 3.5 MB count as
        // 30 and are not pruned; the loop runs only while the total is above 30.
        long logFileSize = getDirSizeMb(fileDir);
        while (logFileSize > 30) {
            File[] files = fileDir.listFiles();
            try {
                // The oldest file is the one whose name is the smallest number, which for yyyyMMdd
                // names is the earliest date; a name that is not numeric skips deletion for this
                // round.
                long minFileDate = Long.valueOf(files[0].getName());
                int fileIndex = 0;
                for (int j = 0; j < files.length; j++) {
                    long fileDate = Long.valueOf(files[j].getName());
                    if (minFileDate > fileDate) {
                        minFileDate = fileDate;
                        fileIndex = j;
                    }
                }
                if (files[fileIndex].exists()) {
                    Log.i(TAG + info, "log dir is too large and delete old files:" + files[fileIndex].getAbsolutePath());
                    boolean delete = files[fileIndex].delete();
                    Log.i(TAG, info + ", " + "delete " + delete);
                    if (!delete) {
                        // Deletion failed, so the size cannot shrink; pruning stops and -1 is
                        // returned.
                        return -1;
                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            logFileSize = getDirSizeMb(fileDir);
        }
        return 0;
    }

    /**
     * 某个文件夹的大小(MB)，如果文件夹下有子文件夹或子文件，则递归计算其大小
     *
     * @param dir
     * @return
     */
    private static long getDirSizeMb(File dir) {
        // Each regular file adds length/1024/1024, so a 1,500,000-byte file adds 1 and a
        // 900,000-byte file adds 0; directories recurse.
        long dirSize = 0;
        if (dir == null || !dir.exists()) {
            return dirSize;
        }
        try {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    dirSize += getDirSizeMb(file);
                }
            } else {
                dirSize = dir.length() / 1024 / 1024;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i(TAG, "ArrayIndexOutOfBoundsException: " + e.getMessage());
        } catch (Exception e) {
            Log.i(TAG, "Exception: " + e.getMessage());
        }
        return dirSize;
    }

    /**
     * 返回log存放目录
     *
     * @return
     */
    private static String getLogDir() {
        // With no directory configured, this returns null, which turns both pruning and writing
        // into no-ops.
        if (logDir == null) {
            return null;
        }
        File fileDir = new File(logDir);
        boolean isChmod = false;
        // Creates the directory when it is missing, or replaces a plain file at that path, and
        // marks it so that only a freshly made directory gets mode 777.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
            isChmod = true;
        }
        if (fileDir.exists() && !fileDir.isDirectory()) {
            fileDir.delete();
            fileDir.mkdirs();
            isChmod = true;
        }
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            return null;
        }
        if (isChmod) {
            chmodRecursive(logDir, "777");
        }
        return logDir;
    }

    /**
     * 对时间进行格式化
     */
    private static String formatTime(long time, String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe; it uses the
        // default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String dateStr = formatter.format(new Date(time));
        return dateStr;
    }

    /**
     * 字符串解析为日期
     */
    private static Date parseDate(String info, String strDate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date dataJson = null;
        try {
            // On a parse failure the error is logged and null is returned, which cleanOldLogs
            // treats as a file to delete.
            dataJson = sdf.parse(strDate);
        } catch (ParseException e) {
            String msg = info + ", " + "ParseException: " + e.getMessage();
            Log.e(TAG, msg, e);

        }
        return dataJson;
    }

    /**
     * 通过sh执行chmod -R
     */
    private static void chmodRecursive(String strPath, String strMode) {
        BufferedReader bufferedReaderError = null;
        BufferedReader bufferedReaderInput = null;
        PrintWriter printWriter = null;
        Process process = null;
        // The command reads chmod -R <mode> <path>; it is fed to an sh process on standard input,
        // followed by exit.
        String strCmd = "chmod" + " " + "-R" + " " + strMode + " " + strPath;
        Log.d(TAG, strCmd);
        try {
            process = Runtime.getRuntime().exec("sh");
            if (process == null) {
                return;
            }
            bufferedReaderInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
            bufferedReaderError = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // Auto-flush is on, so each println reaches the shell at once.
            printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(process.getOutputStream())), true);
            printWriter.println(strCmd);
            printWriter.println("exit");
        } catch (IOException ex) {
            Log.e(TAG, "chmod() IOException: " + ex.getMessage());
        } finally {
            if (bufferedReaderInput != null) {
                try {
                    bufferedReaderInput.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (bufferedReaderError != null) {
                try {
                    bufferedReaderError.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
            // exitValue throws while the shell is still running; the method does not wait, so
            // chmod may finish after it returns, and its exit code is logged only if it has
            // already ended.
            if (process != null) {
                // 先检查进程是否已结束，如果没结束，则不做任何处理。
                try {
                    int exitValue = process.exitValue();
                    Log.d(TAG, "chmod() exitValue :" + exitValue);
                } catch (IllegalThreadStateException ex) {
                    // 进程尚未结束
                }
            }
        }
    }
}
