package com.ralreren.pay.control.focus;

import android.support.annotation.Keep;
import android.view.View;

/**
 * Kept so the interface name stays as it is for callers that look it up by name.
 */
public @Keep interface FocusListener {
    /**
     * 监听焦点改变
     *
     * @param oldView 原View
     * @param newView 当前View
     */
    void onFocusView(View oldView, View newView);
}
