/*
 * Declares a single flip action for views that can turn over.
 */
package com.ralreren.tv.business.home.view;

public interface Flipable {

    void flip();
}
