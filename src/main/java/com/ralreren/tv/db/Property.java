package com.ralreren.tv.db;

/**
 * One column of an entity's table, for building query conditions and orders.
 */
public class Property {
    public final int ordinal;
    public final Class<?> type;
    public final String name;
    public final boolean primaryKey;
    public final String columnName;

    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.name = name;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /**
     * The column name quoted for SQL.
     */
    String quotedColumn() {
        return "\"" + columnName + "\"";
    }

    public WhereCondition eq(Object value) {
        return new WhereCondition(quotedColumn() + "=?", value);
    }

    public WhereCondition notEq(Object value) {
        return new WhereCondition(quotedColumn() + "<>?", value);
    }
}
