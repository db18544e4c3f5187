/*
 * Single-method callback that passes a listener one object of type T.
 */
package com.ralreren.tv.business.member.listener;

public interface RequestListener<T> {
    public void requestListData(final T object);
}
