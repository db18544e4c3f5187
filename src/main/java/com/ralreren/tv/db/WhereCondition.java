package com.ralreren.tv.db;

/**
 * A condition of a query: SQL with one '?' placeholder and the value bound to it.
 */
public class WhereCondition {
    final String sql;
    final Object value;

    WhereCondition(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }
}
