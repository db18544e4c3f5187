package com.ralreren.tv.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralreren.tv.db.AbstractDao;
import com.ralreren.tv.db.Property;
import com.ralreren.tv.db.entity.SuggestModelDB;

/**
 * The table SUGGEST_MODEL_DB, keyed on the content id.
 */
public class SuggestModelDBDao extends AbstractDao<SuggestModelDB, Long> {

    public static final String TABLENAME = "SUGGEST_MODEL_DB";

    public static class Properties {
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property Vid = new Property(1, long.class, "vid", false, "VID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property ImageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property ContentType = new Property(4, int.class, "contentType", false, "CONTENT_TYPE");
        public static final Property NewsType = new Property(5, int.class, "newsType", false, "NEWS_TYPE");
        public static final Property IsPay = new Property(6, int.class, "isPay", false, "IS_PAY");
        public static final Property Order = new Property(7, int.class, "order", false, "ORDER");
        public static final Property X_source = new Property(8, String.class, "x_source", false, "X_SOURCE");
        public static final Property X_backend = new Property(9, String.class, "x_backend", false, "X_BACKEND");
        public static final Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
    }

    private static final Property[] ALL = {Properties.Id, Properties.Vid, Properties.Name, Properties.ImageUrl,
            Properties.ContentType, Properties.NewsType, Properties.IsPay, Properties.Order, Properties.X_source,
            Properties.X_backend, Properties.CreateTime};

    public SuggestModelDBDao(SQLiteDatabase db) {
        super(db, TABLENAME, ALL);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"SUGGEST_MODEL_DB\" (\"_id\" INTEGER PRIMARY KEY NOT NULL,"
                + "\"VID\" INTEGER NOT NULL,\"NAME\" TEXT,\"IMAGE_URL\" TEXT,\"CONTENT_TYPE\" INTEGER NOT NULL,"
                + "\"NEWS_TYPE\" INTEGER NOT NULL,\"IS_PAY\" INTEGER NOT NULL,\"ORDER\" INTEGER NOT NULL,"
                + "\"X_SOURCE\" TEXT,\"X_BACKEND\" TEXT,\"CREATE_TIME\" INTEGER NOT NULL)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"SUGGEST_MODEL_DB\"");
    }

    @Override
    protected SuggestModelDB readEntity(Cursor cursor) {
        SuggestModelDB entity = new SuggestModelDB();
        entity.setId(cursor.getLong(0));
        entity.setVid(cursor.getLong(1));
        entity.setName(cursor.isNull(2) ? null : cursor.getString(2));
        entity.setImageUrl(cursor.isNull(3) ? null : cursor.getString(3));
        entity.setContentType(cursor.getInt(4));
        entity.setNewsType(cursor.getInt(5));
        entity.setIsPay(cursor.getInt(6));
        entity.setOrder(cursor.getInt(7));
        entity.setX_source(cursor.isNull(8) ? null : cursor.getString(8));
        entity.setX_backend(cursor.isNull(9) ? null : cursor.getString(9));
        entity.setCreateTime(cursor.getLong(10));
        return entity;
    }

    @Override
    protected Object[] getValues(SuggestModelDB entity) {
        return new Object[]{entity.getId(), entity.getVid(), entity.getName(), entity.getImageUrl(),
                entity.getContentType(), entity.getNewsType(), entity.getIsPay(), entity.getOrder(),
                entity.getX_source(), entity.getX_backend(), entity.getCreateTime()};
    }

    @Override
    protected Long getKey(SuggestModelDB entity) {
        return entity.getId();
    }
}
