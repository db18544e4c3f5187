package com.ralreren.tv.db.gen;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs of the app's database.
 */
public class DaoSession {

    private final PlayRecordDao playRecordDao;
    private final SuggestModelDBDao suggestModelDBDao;

    public DaoSession(SQLiteDatabase db) {
        playRecordDao = new PlayRecordDao(db);
        suggestModelDBDao = new SuggestModelDBDao(db);
    }

    public PlayRecordDao getPlayRecordDao() {
        return playRecordDao;
    }

    public SuggestModelDBDao getSuggestModelDBDao() {
        return suggestModelDBDao;
    }
}
