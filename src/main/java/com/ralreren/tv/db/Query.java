package com.ralreren.tv.db;

import java.util.List;

/**
 * A built query; it may run more than once.
 */
public class Query<T> {

    private final AbstractDao<T, ?> dao;
    private final String sql;
    private final String[] args;

    Query(AbstractDao<T, ?> dao, String sql, String[] args) {
        this.dao = dao;
        this.sql = sql;
        this.args = args;
    }

    public List<T> list() {
        return dao.loadAllFromCursor(dao.getDatabase().rawQuery(sql, args));
    }

    /**
     * The one matching entity, or null when none matches.
     *
     * @throws IllegalStateException when more than one matches
     */
    public T unique() {
        List<T> list = list();
        if (list.isEmpty()) {
            return null;
        }
        if (list.size() > 1) {
            throw new IllegalStateException("Expected unique result, but count was " + list.size());
        }
        return list.get(0);
    }
}
