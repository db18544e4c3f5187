/*
 * Sorts the device into one of four TV types once, when the class loads, and stores the result in
 * TV_TYPE. A UI type of "cibn" decides first. Next, a known carrier code from 0 to 3 maps straight
 * to a type. Failing both, the MAC address is placed in fixed ranges, and anything outside them is
 * the third-party type.
 */
package letv.util;

import android.text.TextUtils;

import com.android.letvmanager.LetvManager;

public class TVTypeUtil {
    
    /**
     * Inclusive range bounds written as 12 uppercase hex digits with no separators.
     */
    private static final String WASU_MIN_MAC1 = "C80E770E7960";
    private static final String WASU_MAX_MAC1 = "C80E770FFFFF";
    
    private static final String WASU_MIN_MAC2 = "C80E77200000";
    private static final String WASU_MAX_MAC2 = "C80E772FFFFF";
    
    private static final String WASU_MIN_MAC3 = "C80E77600000";
    private static final String WASU_MAX_MAC3 = "C80E7764996F";
    
    private static final String CIBN_MIN_MAC1 = "C80E770CDAE2";
    private static final String CIBN_MAX_MAC1 = "C80E770D44F1";
    
    private static final String CIBN_MIN_MAC2 = "C80E770D5CD0";
    private static final String CIBN_MAX_MAC2 = "C80E770E795F";
    
    private static final String CNTV_MIN_MAC = "C80E77000001";
    private static final String CNTV_MAX_MAC = "C80E770A537C";
    
    public static final int TV_TYPE_THIRD = 0;
    public static final int TV_TYPE_WASU = 1;
    public static final int TV_TYPE_CNTV = 2;
    public static final int TV_TYPE_CIBN = 3;
    public static final String UI_TYPE_CIBN = "cibn";
    
    /**
     * Computed once during class initialisation; later platform changes do not update it.
     */
    public static final int TV_TYPE = getTVType();
            
    /**
     * Determines the TV type from the UI type, the carrier or, failing those, the MAC address range.
     */
    private static int getTVType() {
        if(UI_TYPE_CIBN.equals(LetvManager.getLetvUiType())) {
            return TV_TYPE_CIBN;
        }
        // Any carrier value other than 0 to 3 falls through to the MAC check.
        switch (LetvManager.getLetvCarrier()) {
        case 0:
            return TV_TYPE_THIRD;
        case 1:
            return TV_TYPE_WASU;
        case 2:
            return TV_TYPE_CNTV;
        case 3:
            return TV_TYPE_CIBN;
        }
        String mac = LetvManager.getLetvMac();  
        // A null or empty MAC counts as the third-party type.
        if(TextUtils.isEmpty(mac)) {
            return TV_TYPE_THIRD;
        }
        // Uppercasing lets hex letters compare with the bounds; compareTo follows numeric order
        // only for 12 hex digits without separators. E.g. "c80e770e8000" becomes "C80E770E8000",
        // which lies between C80E770E7960 and C80E770FFFFF, giving WASU.
        mac = mac.toUpperCase();
        // WASU ranges are tested first, then CIBN, then CNTV.
        if((WASU_MIN_MAC1.compareTo(mac) <= 0 && WASU_MAX_MAC1.compareTo(mac) >= 0) ||
           (WASU_MIN_MAC2.compareTo(mac) <= 0 && WASU_MAX_MAC2.compareTo(mac) >= 0) ||
           (WASU_MIN_MAC3.compareTo(mac) <= 0 && WASU_MAX_MAC3.compareTo(mac) >= 0)) {
            return TV_TYPE_WASU;
        }else if((CIBN_MIN_MAC1.compareTo(mac) <= 0 && CIBN_MAX_MAC1.compareTo(mac) >= 0) ||
                 (CIBN_MIN_MAC2.compareTo(mac) <= 0 && CIBN_MAX_MAC2.compareTo(mac) >= 0)) {
            return TV_TYPE_CIBN;
        }else if(CNTV_MIN_MAC.compareTo(mac) <= 0 && CNTV_MAX_MAC.compareTo(mac) >= 0) {
            return TV_TYPE_CNTV;
        }else {
            return TV_TYPE_THIRD;
        }
    }
}
