package com.letv.tracker.env;

/**
 * One camera: where it sits (for example front or back) and its resolution in ten-thousands of
 * pixels, both as text.
 */
public class Camera {

    private String cameraLoc;

    private String pixel;

    /**
     * Both fields start null, and this class offers no way to set them.
     */
    public Camera() {
    }

    public String getCameraLoc() {
        return cameraLoc;
    }

    public String getPixel() {
        return pixel;
    }
}
