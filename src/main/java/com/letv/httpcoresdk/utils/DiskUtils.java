/*
 * Deletes a file or a whole directory tree by path through FileUtils, rejecting null or empty
 * paths.
 */
package com.letv.httpcoresdk.utils;

import java.io.File;

public class DiskUtils {

    /** 删除文件或目录（含其下全部内容）; 路径为空时不做任何事 */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return FileUtils.deleteFile(new File(path));
    }
}
