package com.ralreren.common.volley;

/**
 * Switches of the request layer.
 */
public class VolleyConfig {

    /**
     * When true, every request's URL, status and failure is written to the log.
     */
    public static boolean enabled = false;
}
