package com.ralreren.tv.db;

import android.content.Context;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.tv.db.gen.DaoMaster;
import com.ralreren.tv.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database (play records and home suggestions) once and hands out its greenDAO
 * session. The database is version {@link DaoMaster#SCHEMA_VERSION} (1); an older version's
 * tables are dropped and made anew.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "ralreren_tv.db";

    private static GreenDaoManager sInstance;
    private final DaoSession mSession;

    private GreenDaoManager(Context context) {
        // getWritableDb opens or creates the file on the calling thread, so the first getInstance
        // call does disk work.
        Database db = new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb();
        mSession = new DaoMaster(db).newSession();
    }

    /**
     * synchronized so that two threads arriving first at once open the database only once. The
     * application context keeps no activity alive.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (sInstance == null) {
            sInstance = new GreenDaoManager(RalreRenCoreApp.getApplication());
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
