package com.le.lepay.libs.ui;

/**
 * A view that wants the focus frame moved: AbsFocusView asks it for the offset, in pixels, when
 * the view takes focus.
 */
public interface FocusOffsetProvider {

    /**
     * Pixels by which the focus frame is moved; asked each time the view takes focus, so the value
     * may change between calls.
     */
    int getFocusOffset();
}
