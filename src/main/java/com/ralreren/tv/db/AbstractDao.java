package com.ralreren.tv.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the entities of one table. Every value reaches SQLite as a bound parameter.
 *
 * @param <T> the entity
 * @param <K> the type of its primary key
 */
public abstract class AbstractDao<T, K> {

    private final SQLiteDatabase db;
    private final String tablename;
    private final Property[] properties;
    private final Property pkProperty;

    protected AbstractDao(SQLiteDatabase db, String tablename, Property[] properties) {
        this.db = db;
        this.tablename = tablename;
        this.properties = properties;
        Property pk = null;
        for (Property property : properties) {
            if (property.primaryKey) {
                pk = property;
            }
        }
        this.pkProperty = pk;
    }

    /**
     * The entity made from the cursor's current row; columns come in the order of the properties.
     */
    protected abstract T readEntity(Cursor cursor);

    /**
     * The entity's values, in the order of the properties.
     */
    protected abstract Object[] getValues(T entity);

    protected abstract K getKey(T entity);

    SQLiteDatabase getDatabase() {
        return db;
    }

    String getQuotedTablename() {
        return "\"" + tablename + "\"";
    }

    String getAllColumns() {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                columns.append(',');
            }
            columns.append(properties[i].quotedColumn());
        }
        return columns.toString();
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<T>(this);
    }

    /**
     * Inserts the entity, or replaces the row with the same primary key.
     */
    public void insertOrReplace(T entity) {
        db.execSQL(insertOrReplaceSql(), getValues(entity));
    }

    /**
     * insertOrReplace for every entity, in one transaction.
     */
    public void insertOrReplaceInTx(Iterable<T> entities) {
        String sql = insertOrReplaceSql();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                db.execSQL(sql, getValues(entity));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row with the entity's primary key.
     */
    public void delete(T entity) {
        db.execSQL("DELETE FROM " + getQuotedTablename() + " WHERE " + pkProperty.quotedColumn() + "=?",
                new Object[]{getKey(entity)});
    }

    private String insertOrReplaceSql() {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return "INSERT OR REPLACE INTO " + getQuotedTablename() + " (" + getAllColumns() + ") VALUES ("
                + placeholders + ")";
    }

    List<T> loadAllFromCursor(Cursor cursor) {
        List<T> list = new ArrayList<T>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
