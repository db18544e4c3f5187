package letv.utils;

import android.content.Context;
import android.media.SoundPool;

/**
 * Stand-in for the TV platform's utility library (the vendor ROM's). A plain device has no 3D
 * panel, so the 3D mode stays off; sounds play through the given SoundPool.
 */
public class PlatformUtil {

    private static int s3DMode = 0;

    /** a plain device shows only 2D: any mode but off is refused */
    public static void set3DMode(int mode) {
        s3DMode = 0;
    }

    public static int get3DMode() {
        return s3DMode;
    }

    public static void playSound(Context context, SoundPool soundPool, int soundId) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
