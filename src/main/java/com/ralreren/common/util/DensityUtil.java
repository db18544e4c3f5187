/*
 * Converts a dp value to whole pixels using the display density from the Context's resources.
 */
package com.ralreren.common.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

    public static int dipToPx(Context context, float dipValue) {
        // The cast truncates: at density 1.5, 10 dp gives 15 px, and 7 dp gives 10.5 which becomes
        // 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context
                .getResources().getDisplayMetrics());
    }

}
