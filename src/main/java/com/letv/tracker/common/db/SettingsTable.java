package com.letv.tracker.common.db;

import android.net.Uri;

/**
 * The tracker's settings table, shared through a content provider of the system: rows of _id, KEY
 * and VALUE. AgnesConfig reads the row with KEY 'ext' from it.
 */
public class SettingsTable {

    private static final String AUTHORITY = "com.letv.tracker.settings";

    private static final String TABLE_NAME = "settings";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    private SettingsTable() {
    }
}
