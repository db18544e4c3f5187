package com.ralreren.tv.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralreren.tv.db.AbstractDao;
import com.ralreren.tv.db.Property;
import com.ralreren.tv.db.entity.PlayRecord;

/**
 * The table PLAY_RECORD, keyed on the video id.
 */
public class PlayRecordDao extends AbstractDao<PlayRecord, Long> {

    public static final String TABLENAME = "PLAY_RECORD";

    public static class Properties {
        public static final Property Vid = new Property(0, long.class, "vid", true, "VID");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Htime = new Property(2, long.class, "htime", false, "HTIME");
        public static final Property Vtime = new Property(3, long.class, "vtime", false, "VTIME");
        public static final Property Utime = new Property(4, long.class, "utime", false, "UTIME");
        public static final Property From = new Property(5, String.class, "from", false, "FROM");
    }

    private static final Property[] ALL = {Properties.Vid, Properties.Title, Properties.Htime,
            Properties.Vtime, Properties.Utime, Properties.From};

    public PlayRecordDao(SQLiteDatabase db) {
        super(db, TABLENAME, ALL);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"PLAY_RECORD\" (\"VID\" INTEGER PRIMARY KEY NOT NULL,"
                + "\"TITLE\" TEXT,\"HTIME\" INTEGER NOT NULL,\"VTIME\" INTEGER NOT NULL,"
                + "\"UTIME\" INTEGER NOT NULL,\"FROM\" TEXT)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"PLAY_RECORD\"");
    }

    @Override
    protected PlayRecord readEntity(Cursor cursor) {
        PlayRecord entity = new PlayRecord();
        entity.setVid(cursor.getLong(0));
        entity.setTitle(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setHtime(cursor.getLong(2));
        entity.setVtime(cursor.getLong(3));
        entity.setUtime(cursor.getLong(4));
        entity.setFrom(cursor.isNull(5) ? null : cursor.getString(5));
        return entity;
    }

    @Override
    protected Object[] getValues(PlayRecord entity) {
        return new Object[]{entity.getVid(), entity.getTitle(), entity.getHtime(), entity.getVtime(),
                entity.getUtime(), entity.getFrom()};
    }

    @Override
    protected Long getKey(PlayRecord entity) {
        return entity.getVid();
    }
}
