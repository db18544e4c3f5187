/*
 * Buffers log lines in memory and appends them to a file on a background thread. putLog stamps
 * each line with the time and puts it on a blocking queue. LogQueueThread, started by setLogPath
 * with a non-null path, moves lines into a list buffer. After 200 lines, or after more than 5 once
 * the error flag is set, it hands a LogFileWriter to a one-thread executor. The writer cuts the
 * file to its last 100 lines when it passes 20971520 bytes (20 × 1024 × 1024), appends the buffer
 * and then removes what it wrote. Until setLogPath runs, WRITE_LOG stays false and Logger queues
 * nothing.
 */
package com.letv.spo.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Log manager.
 * <p>
 * Store processing log for debug.
 * 
 */
public final class LogManager {

    public static final String TAG = "LogManager";
    
    public static final boolean SHOW_LOG = true;

    /**
     * Max backup log file size.
     */
    private static final long MAX_LOG_SIZE = 20971520;
    
    /**
     * Keep last 100 lines process log.
     */
    private static final int KEEP_LAST_LOG_LINE = 100;
    
    /**
     * Max log buffer size, when line count reaches it, then execute write task.
     */
    private static final int MAX_LOG_BUFFER_LINE = 200;

    /**
     * Date format.
     */
    private static final DateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    
    /**
     * Whether write log to file.
     */
    public static boolean WRITE_LOG;
    
    /**
     * Path of log file.
     */
    private static String mLogPath = null;
    
    /**
     * Set when has error log, the buffer is written out once it holds more than 5 lines.
     */
    private static boolean mHasErrorLog = false;
    
    /**
     * Log buffer.
     */
    private static CopyOnWriteArrayList<String> mLogBufList = new CopyOnWriteArrayList<String>();
    
    /**
     * Unbounded hand-off between putLog callers and LogQueueThread; take() blocks the thread until
     * a line arrives.
     */
    private static LinkedBlockingQueue<String> mLogMessageQueue = new LinkedBlockingQueue<String>();

    /**
     * Single thread pool to write log to file.
     */
    private static ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    /**
     * Async task to process log message.
     */
    private static LogQueueThread mTask = new LogQueueThread();

    /**
     * A null path is only stored: WRITE_LOG and the thread are left as they are. The isAlive check
     * stops a later call from starting the running thread a second time, and synchronized keeps
     * two callers from both starting it.
     */
    public synchronized static void setLogPath(String logPath) {
        Logger.d(TAG, "setLogPath()..." + logPath);
        mLogPath = logPath;
        if (mLogPath != null) {
            WRITE_LOG = true;
            if (!mTask.isAlive()) {
                mTask.start();
            }
        }
    }

    /**
     * Task to write log to file.
     * 
     */
    public static class LogFileWriter implements Runnable {

        public void run() {
            // mLogPath is read when the task runs, not when it was queued, so a path changed in
            // between takes effect.
            writeLogToFile(mLogPath);
        }

        private void writeLogToFile(String filePath) {
            if (filePath == null) {
                Logger.d(TAG, "mLogPath is null.");
                return;
            }
            File logFile = new File(filePath);
            FileWriter writer = null;
            try {
                if (!logFile.exists()) {
                    logFile.createNewFile();
                } else {
                    // An oversized file is replaced by a new one that holds only its last
                    // KEEP_LAST_LOG_LINE lines, before the buffer is appended.
                    if (logFile.length() > MAX_LOG_SIZE) {
                        StringBuffer buffer = copyLastLog(logFile, KEEP_LAST_LOG_LINE);
                        logFile.delete();
                        logFile.createNewFile();
                        writer = new FileWriter(logFile, true);
                        writer.write(buffer.toString());
                        writer.flush();
                        writer.close();
                    }
                }

                writer = new FileWriter(logFile, true);
                int written = 0;
                // A CopyOnWriteArrayList iterates over a snapshot. Lines added during the write
                // are skipped here and stay for the next task.
                for (String log : mLogBufList) {
                    writer.write(log);
                    writer.flush();
                    written++;
                }
                // Removes the written lines after writing every line; an exception midway leaves
                // the buffer in place for the next write task.
                for (int i = 0; i < written; i++) {
                    // LogQueueThread only adds at the end, so the first `written` entries are
                    // exactly the lines just written.
                    mLogBufList.remove(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Scans backwards one byte at a time from the last byte. At each '\n' or '\r' it reads the
         * line that follows and puts it in front of the result. Every such byte counts toward
         * keepLine, even when readLine finds end of file and adds nothing.
         */
        private StringBuffer copyLastLog(File origFile, int keepLine) {
        	StringBuffer buffer = new StringBuffer();
        	RandomAccessFile raf = null;
        	try {
				raf = new RandomAccessFile(origFile, "r");
				long filepointer = raf.getFilePointer();
				// The pointer is 0 right after opening, so this is length - 1.
				long lastBytePos = raf.length() - 1 + filepointer;
				raf.seek(lastBytePos);
				while (true) {
					if (lastBytePos > filepointer) {
						int backByte = raf.read();
						if (backByte == '\n' || backByte == '\r') {
							String preLine = raf.readLine();
							if (preLine != null) {
								buffer.insert(0, preLine + "\n");
							}
							if (--keepLine <= 0) {
								break;
							}
						}
						lastBytePos--;
						raf.seek(lastBytePos);
						// On reaching the first byte, it reads the file's opening line and stops
						// the scan.
						if (lastBytePos == 0) {
							buffer.append(raf.readLine());
							break;
						}
					} else {
						break;
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        	return buffer;
        }
    }

    /**
     * Store log to buffer.
     * 
     * @param tag log tag.
     * @param msg log message.
     */
    public static void putLog(String tag, String msg) {
        try {
        	// Builds "MM-dd HH:mm:ss.SSS: tag: msg" plus a newline. Logger passes tags already
        	// prefixed with a level such as "D/".
        	StringBuffer buffer = new StringBuffer();
        	String time;
        	// SimpleDateFormat keeps internal state, so the one shared instance is locked while
        	// formatting.
        	synchronized (mDateFormat) {
        		time = mDateFormat.format(new Date());
        	}
        	buffer.append(time).append(": ").append(tag).append(": ").append(msg).append("\n");
            mLogMessageQueue.put(buffer.toString());
        } catch (InterruptedException e) {
             Logger.e(TAG, "put log  to buffer failed.");
        }
    }
    
    /**
     * Uses the same class lock as setLogPath. LogQueueThread also clears the flag through this
     * method after queuing a write.
     */
    public synchronized static void setHasErrorLog(boolean hasError) {
        mHasErrorLog = hasError;
    }
    
    public static class LogQueueThread extends Thread {
    	private int nCount = 0;
		@Override
		public void run() {
			// Runs while WRITE_LOG is true. nCount counts the lines moved into the buffer since
			// the last write task was queued.
			while (WRITE_LOG) {
				try {
					mLogBufList.add(mLogMessageQueue.take());
					nCount++;
					// For example, with the error flag set, the sixth line since the last write
					// queues a task instead of the 200th.
					if (nCount >= MAX_LOG_BUFFER_LINE || (mHasErrorLog && nCount > 5)) {
	                    nCount = 0;
	                    setHasErrorLog(false);
	                    mExecutorService.execute(new LogFileWriter());
	                }
				}catch (Exception e) {
		            Logger.e(TAG, "write log failed.");
				}
			}
		}//END OF RUN()
	}
}
