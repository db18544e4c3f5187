package com.ralreren.tv.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the rows that a QueryBuilder's conditions select.
 */
public class DeleteQuery {

    private final SQLiteDatabase db;
    private final String sql;
    private final String[] args;

    DeleteQuery(SQLiteDatabase db, String sql, String[] args) {
        this.db = db;
        this.sql = sql;
        this.args = args;
    }

    /**
     * Deletes the rows; entities already read from them stay as they are.
     */
    public void executeDeleteWithoutDetachingEntities() {
        db.execSQL(sql, args);
    }
}
