package com.letv.tv.player.core.util;

/**
 * Plain stand-in for the TV's 3D display switch, a device setting: it records the mode asked
 * for and changes no display.
 */
public class ThreeDSetting {

    public static final int MODE_2D = -1;

    private int mMode = MODE_2D;

    /**
     * Asks for 3D output in the given layout (0 side by side, 1 top and bottom).
     */
    public void changeTo3DMode(int type) {
        mMode = type;
    }

    public void changeTo2DMode() {
        mMode = MODE_2D;
    }
}
