/*
 * Thin helper for 3D display: it passes mode reads and writes to PlatformUtil and checks 3D
 * support from the platform's dimensions string.
 */
package letv.util;

import com.android.letvmanager.LetvManager;

import letv.utils.PlatformUtil;

public class Set3DUtil {

    /**
     * Mode values passed to and returned by PlatformUtil.
     */
    public static final int MODE_OFF = 0; 
    
    public static final int MODE_LR = 1;
    
    public static final int MODE_UD = 2;
    
    public static final int MODE_AUTO = 3;
    
    public static void set3DMode(int mode) {
            PlatformUtil.set3DMode(mode);
    }
    
    public static int get3DMode() {
            return PlatformUtil.get3DMode();
    }

    public static boolean support3DOrNot() {
            // Exact, case-sensitive match, so "3d" or a null string gives false.
            if("3D".equals(LetvManager.getLetvDimensions())){
                    return true;
            }
            return false;
    }
}
