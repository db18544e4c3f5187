/*
 * Two no-argument callbacks, focusIn and focusOut, implemented by RalreRenViewHolder subclasses.
 */
package com.ralreren.tv.base;

public interface IViewHolderFocusListener {
    public void focusIn();

    public void focusOut();
}
