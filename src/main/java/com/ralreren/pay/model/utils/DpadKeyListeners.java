/*
 * Supplies View.OnKeyListener objects that swallow D-pad left, right or both horizontal key
 * events, so the view they are set on never sees those keys. Each call builds a new anonymous
 * listener, and ignoreKeyListener passes every key on.
 */
package com.ralreren.pay.model.utils;

import android.view.KeyEvent;
import android.view.View;

/***
 * 方向键监听器帮助类
 */
public class DpadKeyListeners {

    /** 禁用左方向键 */
    public static View.OnKeyListener dpadLeftListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The action is not checked, so key-down and key-up of the left key are both
                // consumed; every other key returns false and keeps its default handling.
                return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
            }
        };
    }

    /** 禁用右方向键 */
    public static View.OnKeyListener dpadRightListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
            }
        };
    }

    /** 禁用左右方向键 */
    public static View.OnKeyListener dpadHorizontalListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Up, down, center and all other keys return false and reach the view as usual.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) return true;
                return false;
            }
        };
    }

    public static View.OnKeyListener ignoreKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes nothing, so setting this listener leaves the view's normal key handling
                // in place.
                return false;
            }
        };
    }

}
