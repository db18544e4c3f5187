/*
 * Picks which TV signal inputs the device offers, and in what order, from the model and UI type
 * that LetvManager reports. The nested enum converts between integer codes, display labels and
 * constants, and the static int tables hold ordinals of that enum, so each entry equals the code
 * that INPUT.valueOf(int) accepts. One shared instance is created lazily, and its constructor runs
 * init to choose a table. getSupportInput returns that table and runs init again first if the
 * stored model string is empty.
 */
package letv.desktop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.letvmanager.LetvManager;

public class InputUtils {
    private static final String TAG = "InputUtils";

    /**
     * Declaration order matters: ordinals 0 to 7 match the codes used by valueOf(int), and the
     * tables below store ordinals.
     */
    public enum INPUT {
             SIGNAL_ATV,
             SIGNAL_DTV,
             SIGNAL_VGA,
             SIGNAL_CVBS,
             SIGNAL_YPBPR,
             SIGNAL_HDMI1,
             SIGNAL_HDMI2,
             SIGNAL_HDMI3;

        /**
         * Maps an integer code back to its constant, for example 5 gives SIGNAL_HDMI1; any code
         * outside 0 to 7 returns null instead of throwing.
         */
        public static INPUT valueOf(int value) {
            switch (value) {
            case 0:
                return SIGNAL_ATV;
            case 1:
                return SIGNAL_DTV;
            case 2:
                return SIGNAL_VGA;
            case 3:
                return SIGNAL_CVBS;
            case 4:
                return SIGNAL_YPBPR;
            case 5:
                return SIGNAL_HDMI1;
            case 6:
                return SIGNAL_HDMI2;
            case 7:
                return SIGNAL_HDMI3;
            default:
                return null;
            }
        }

        /**
         * Gives the display label for a constant and is the inverse of strValueOf. A null argument
         * throws NullPointerException, because a Java switch on a null enum does that.
         */
        public static String toString(INPUT e) {
            switch (e) {
            case SIGNAL_ATV:
                return "Analog TV";
            case SIGNAL_DTV:
                return "Digital TV";
            case SIGNAL_VGA:
                return "VGA";
            case SIGNAL_CVBS:
                return "Composite";
            case SIGNAL_YPBPR:
                return "YPBPR";
            case SIGNAL_HDMI1:
                return "HDMI 1";
            case SIGNAL_HDMI2:
                return "HDMI 2";
            case SIGNAL_HDMI3:
                return "HDMI 3";
            default:
                return null;
            }
        }

        /**
         * Matching is exact and case-sensitive against the labels from toString(INPUT). A null or
         * unknown label returns null.
         */
        public static INPUT strValueOf(String value) {
            if ("Analog TV".equals(value))
                return SIGNAL_ATV;
            else if ("Digital TV".equals(value))
                return SIGNAL_DTV;
            else if ("VGA".equals(value))
                return SIGNAL_VGA;
            else if ("Composite".equals(value))
                return SIGNAL_CVBS;
            else if ("YPBPR".equals(value))
                return SIGNAL_YPBPR;
            else if ("HDMI 1".equals(value))
                return SIGNAL_HDMI1;
            else if ("HDMI 2".equals(value))
                return SIGNAL_HDMI2;
            else if ("HDMI 3".equals(value))
                return SIGNAL_HDMI3;
            else
                return null;
        }
    }

    private Context mContext;
    /**
     * Created on the first getInstance call and then reused, so the model lookup and table choice
     * happen only once unless getSupportInput re-runs init.
     */
    private static InputUtils mInstance = null;
    private String mModel = "";
    private String mUiType = "";

    /**
     * The tables with an hk prefix list DTV before ATV, and the others list ATV first. The table
     * for 70 holds only the three HDMI inputs.
     */
    private final static int[] signal_list_40 = new int[] {
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal()
    };

    private final static int[] signal_list_938_40 = new int[] {
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal()
    };

    private final static int[] signal_list_50 = new int[] {
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_VGA.ordinal(),  // VGA
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_YPBPR.ordinal(),
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    private final static int[] signal_list_60 = new int[] {
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_VGA.ordinal(),  // VGA
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    private final static int[] signal_list_70 = new int[] {
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    private final static int[] hk_signal_list_40 = new int[] {
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal()
    };

    private final static int[] hk_signal_list_938_40 = new int[] {
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal()
    };

    private final static int[] hk_signal_list_50 = new int[] {
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_VGA.ordinal(),  // VGA
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_YPBPR.ordinal(),
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    private final static int[] signal_list_938_55 = new int[] {
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_VGA.ordinal(),  // VGA
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    private final static int[] hk_signal_list_938_55 = new int[] {
            INPUT.SIGNAL_DTV.ordinal(),  // DTV
            INPUT.SIGNAL_ATV.ordinal(),  // ATV
            INPUT.SIGNAL_VGA.ordinal(),  // VGA
            INPUT.SIGNAL_CVBS.ordinal(),  // CVBS
            INPUT.SIGNAL_HDMI1.ordinal(),
            INPUT.SIGNAL_HDMI2.ordinal(),
            INPUT.SIGNAL_HDMI3.ordinal(),
    };

    /**
     * Points at one of the static tables, chosen by init.
     */
    private int[] mInputArray = null;

    /**
     * Only the Context from the first call is kept, and later calls get the same instance whatever
     * context they pass.
     */
    public static InputUtils getInstance(Context context) {
        if (mInstance == null)
            mInstance = new InputUtils(context);
        return mInstance;
    }

    private InputUtils(Context context) {
        mContext = context;
        init();
    }

    /**
     * Starts from the table for 50, or its hk variant, and each model check that matches overrides
     * it, so unknown models keep the default. Model names are compared ignoring case, and a null
     * model matches none of them. For example, model "x455" with UI type "hk" matches "X455" and
     * selects hk_signal_list_938_55, whose codes are 1, 0, 2, 3, 5, 6, 7.
     */
    private void init() {
        mModel = LetvManager.getLetvModel();
        mUiType = LetvManager.getLetvUiType();
        Log.d(TAG, "make Source type model " + mModel + ", ui " + mUiType);
        mInputArray = signal_list_50;
        // Only the exact lowercase UI type "hk" selects the DTV-first ordering.
        boolean isHk = "hk".equals(mUiType);
        if (isHk) {
            mInputArray = hk_signal_list_50;
        }

        // The X60 and MAX70 models have no hk variant, so they get the same ATV-first table
        // whatever the UI type.
        if ("X60".equalsIgnoreCase(mModel))
            mInputArray = signal_list_60;
        if ("MAX70".equalsIgnoreCase(mModel))
            mInputArray = signal_list_60;

        // Every block of this form sets the base table first and then swaps in its hk counterpart,
        // so the hk check has to come after the plain assignment.
        if ("S240F".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_40;
            if (isHk) mInputArray = hk_signal_list_40;
        }
        if ("S243F".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_40;
            if (isHk) mInputArray = hk_signal_list_40;
        }

        if ("X340S".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_40;
            if (isHk) mInputArray = hk_signal_list_40;
        }

        if ("X343S".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_40;
            if (isHk) mInputArray = hk_signal_list_40;
        }

        // These models take the HDMI-only table and ignore the UI type.
        if ("MAX470".equalsIgnoreCase(mModel))
            mInputArray = signal_list_70;
        if ("MAX465C".equalsIgnoreCase(mModel))
            mInputArray = signal_list_70;
        if ("CES65".equalsIgnoreCase(mModel))
            mInputArray = signal_list_70;

        if ("X450".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }
        if ("X450P".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }
        if ("X440".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }
        if ("X443".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }

        if ("X449".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }

        if ("X449P".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }

        if ("X450".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }

        if ("X450P".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_40;
            if (isHk) mInputArray = hk_signal_list_938_40;
        }

        // These models use the 55 tables, which differ from the 50 tables only by having no YPBPR
        // entry.
        if ("X455".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }
        if ("X455C".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }
        if ("X465".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }
        if ("X465C".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }

        if ("UMAX85".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }
        if ("UMAX120S".equalsIgnoreCase(mModel)) {
            mInputArray = signal_list_938_55;
            if (isHk) mInputArray = hk_signal_list_938_55;
        }
    }

    /**
     * Returns the static table itself and not a copy, so callers must not write into it.
     */
    public int[] getSupportInput() {
        Log.d(TAG, "getSupportInput mModel " + mModel);
        // An empty or null model means the earlier lookup found nothing, so the lookup is retried.
        // If it is still empty, init falls back to the default table.
        if (TextUtils.isEmpty(mModel)) init();
        return mInputArray;
    }
}
