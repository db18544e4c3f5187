package com.letv.tracker.util;

import com.letv.tracker2.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads system facts for the environment report: the system properties and whether the device is
 * rooted.
 */
public class SystemUtil {

    private static final String TAG = "AgnesTracker_SystemUtil";

    // one line of getprop output: [key]: [value]
    private static final Pattern PROP_LINE = Pattern.compile("^\\[(.+?)\\]: \\[(.*)\\]$");

    /**
     * isRoot checks these paths in order and stops at the first one present.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"
    };

    private SystemUtil() {
    }

    /**
     * Returns every system property that getprop lists, keyed by name, for example
     * "ro.build.id". The map is empty, never null, when getprop can't be run; a property that is
     * not set is missing from it.
     */
    public static Map<String, String> getProps() {
        Map<String, String> props = new HashMap<String, String>();
        BufferedReader reader = null;
        try {
            // Merging stderr into stdout means only one pipe is drained, so the process cannot
            // stall on a full error pipe.
            Process process = new ProcessBuilder("getprop").redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that do not fit the pattern are skipped, such as error text or a value
                // spread over several lines; a repeated key keeps its last value.
                Matcher m = PROP_LINE.matcher(line.trim());
                if (m.matches()) {
                    props.put(m.group(1), m.group(2));
                }
            }
            // The wait comes only after all output is read, so the process is never left blocked
            // on a full pipe.
            process.waitFor();
        } catch (Exception e) {
            Logger.error(TAG, "", "Failed to read system properties", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Logger.error(TAG, "", "Failed to close getprop output", e);
                }
            }
        }
        // After a failure the map still holds the properties read before it.
        return props;
    }

    /**
     * A device counts as rooted when an su binary is present in one of the usual places.
     */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
