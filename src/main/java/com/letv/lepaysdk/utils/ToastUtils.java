/*
 * Shows a short toast only when a context exists and the text is not null, empty or
 * whitespace-only.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void makeText(Context context, String value) {
        if (!TextUtils.isEmpty(value) && !"".equals(value.trim()) && context != null)
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
    }

}
