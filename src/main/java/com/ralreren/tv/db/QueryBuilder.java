package com.ralreren.tv.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a query on one table from conditions (joined with AND) and orders.
 */
public class QueryBuilder<T> {

    private final AbstractDao<T, ?> dao;
    private final List<WhereCondition> conditions = new ArrayList<WhereCondition>();
    private final StringBuilder orderBy = new StringBuilder();

    QueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(WhereCondition condition, WhereCondition... more) {
        conditions.add(condition);
        for (WhereCondition c : more) {
            conditions.add(c);
        }
        return this;
    }

    public QueryBuilder<T> orderAsc(Property... properties) {
        return order(" ASC", properties);
    }

    public QueryBuilder<T> orderDesc(Property... properties) {
        return order(" DESC", properties);
    }

    private QueryBuilder<T> order(String direction, Property[] properties) {
        for (Property property : properties) {
            if (orderBy.length() > 0) {
                orderBy.append(',');
            }
            orderBy.append(property.quotedColumn()).append(direction);
        }
        return this;
    }

    private String whereClause() {
        StringBuilder where = new StringBuilder();
        for (WhereCondition condition : conditions) {
            where.append(where.length() == 0 ? " WHERE " : " AND ");
            where.append(condition.sql);
        }
        return where.toString();
    }

    private String[] whereArgs() {
        String[] args = new String[conditions.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = conditions.get(i).value;
            args[i] = value == null ? null : value.toString();
        }
        return args;
    }

    public Query<T> build() {
        String sql = "SELECT " + dao.getAllColumns() + " FROM " + dao.getQuotedTablename() + whereClause();
        if (orderBy.length() > 0) {
            sql += " ORDER BY " + orderBy;
        }
        return new Query<T>(dao, sql, whereArgs());
    }

    public DeleteQuery buildDelete() {
        return new DeleteQuery(dao.getDatabase(), "DELETE FROM " + dao.getQuotedTablename() + whereClause(),
                whereArgs());
    }

    public List<T> list() {
        return build().list();
    }

    public T unique() {
        return build().unique();
    }
}
