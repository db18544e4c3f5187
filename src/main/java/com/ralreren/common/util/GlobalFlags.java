/*
 * Holds one process-wide boolean switch, false until code sets it.
 */
package com.ralreren.common.util;

public class GlobalFlags {
    /**
     * Public, mutable and not volatile, so a write on one thread is not guaranteed visible on
     * another.
     */
    public static boolean enabled = false;
}
