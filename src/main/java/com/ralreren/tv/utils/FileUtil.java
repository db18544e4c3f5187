/*
 * Writes a zip archive at zipFilePath. If the source is a file, the archive holds that file; if it
 * is a directory, it holds each direct child whose name ends in "log". IO errors are logged as
 * warnings rather than thrown, and the finally block still finishes and closes the archive.
 */
package com.ralreren.tv.utils;

import com.ralreren.common.log.TvLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * the utils for the file handler.
 *
 */
public final class FileUtil {

    private static final String TAG = "FileUtil";
    private static TvLogger mLogger = new TvLogger(TAG);

    public static void zipFile(String sourcePath, String zipFilePath) {

        // A null on either side returns before any output file is created.
        if (sourcePath == null || zipFilePath == null) {
            return;
        }

	    ZipOutputStream zos = null;
	    FileInputStream fin = null;
	    try {
            zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
            File sourceFile = new File(sourcePath);

            if (sourceFile.isFile()) {
                // The entry is named by the bare file name, so no directory path is stored.
                ZipEntry entry = new ZipEntry(sourceFile.getName());
                fin = new FileInputStream(sourceFile);

                zos.putNextEntry(entry);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = fin.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } else if (sourceFile.isDirectory()) {
                File[] listFiles = sourceFile.listFiles();
                // Only direct children are read; subdirectories are not descended into.
                for (File logFile: listFiles) {
                    // The test is on the name's ending, so "app.log" matches and so does
                    // "catalog".
                    if (logFile.getName().endsWith("log")) {
                        ZipEntry entry = new ZipEntry(logFile.getName());
                        fin = new FileInputStream(logFile);
                        zos.putNextEntry(entry);
                        int len;
                        byte[] buffer = new byte[4096];
                        while ((len = fin.read(buffer)) != -1) {
                            zos.write(buffer, 0, len);
                        }
                        zos.closeEntry();
                        // Each stream is closed after its copy because fin is reused on the next
                        // match; the finally block only closes whichever stream is still held.
                        fin.close();
                    }
                }
            }
		} catch (IOException e) {
			mLogger.warn(e.getMessage());
		} finally {
			try {
                if (zos != null) {
	                // finish writes the archive's closing directory before the stream is closed.
	                zos.finish();
                    zos.close();
	            }

				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
				mLogger.warn(e.getMessage());
			}
		}
    }
}
