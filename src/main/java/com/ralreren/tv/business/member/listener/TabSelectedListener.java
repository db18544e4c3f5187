/*
 * Callback that passes a listener an int category and an object of type T.
 */
package com.ralreren.tv.business.member.listener;

public interface TabSelectedListener<T> {
    public void onTabSelected(int category, T object);
}
