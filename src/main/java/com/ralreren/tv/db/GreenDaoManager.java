package com.ralreren.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.tv.db.gen.DaoSession;
import com.ralreren.tv.db.gen.PlayRecordDao;
import com.ralreren.tv.db.gen.SuggestModelDBDao;

/**
 * Opens the app's database (play records and home suggestions) once and hands out its session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "ralreren_tv.db";
    private static final int DB_VERSION = 1;

    private static GreenDaoManager sInstance;
    private final DaoSession mSession;

    private GreenDaoManager(Context context) {
        SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
        mSession = new DaoSession(db);
    }

    public static synchronized GreenDaoManager getInstance() {
        if (sInstance == null) {
            sInstance = new GreenDaoManager(RalreRenCoreApp.getApplication());
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            PlayRecordDao.createTable(db);
            SuggestModelDBDao.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            PlayRecordDao.dropTable(db);
            SuggestModelDBDao.dropTable(db);
            onCreate(db);
        }
    }
}
