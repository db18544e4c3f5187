package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Number and text formatting for the cashier: prices, phone numbers and highlighted values.
 */
public class NumberFormatUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * The number with exactly scale decimals, rounded half up ("12.5" and 2 give "12.50"). Text
     * that is not a number comes back as it is, null as "".
     */
    public static String getFormatNumber(String number, int scale) {
        // Covers both null and "".
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            // The decimal is parsed exactly, so there is no float rounding: "2.345" with scale 2
            // gives "2.35". toPlainString never uses exponent notation.
            return new BigDecimal(number.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // The original text comes back, untrimmed.
            return number;
        }
    }

    public static boolean hasMobile(String phone) {
        // Trimmed, so surrounding spaces still match.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * The string resource named formatName with value in it, the value drawn in color and, when
     * relativeSize is given, scaled by it. A "%s" (or "%1$s") in the string marks the value's
     * place; without one the value goes in at index (or at the end when the text is shorter).
     */
    public static SpannableStringBuilder textSpan(Context context, String formatName, String value,
                                                  int color, Float relativeSize, int index) {
        String format = "";
        // An unknown resource name leaves the text empty, so the result is the value alone.
        int resId = ResourceUtils.getStringResource(context, formatName);
        if (resId != 0) {
            format = context.getString(resId);
        }
        if (value == null) {
            value = "";
        }
        // "%1$s" is looked for first; only the first marker is replaced, and any other format
        // codes stay as plain text.
        String marker = format.contains("%1$s") ? "%1$s" : "%s";
        int start = format.indexOf(marker);
        SpannableStringBuilder builder = new SpannableStringBuilder(format);
        if (start >= 0) {
            builder.replace(start, start + marker.length(), value);
        } else {
            // Clamped, e.g. index 10 in a 4-character text inserts at 4; a negative index inserts
            // at 0.
            start = Math.max(0, Math.min(index, format.length()));
            builder.insert(start, value);
        }
        // The spans cover exactly the value.
        int end = start + value.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (relativeSize != null) {
            builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * As above, with the colour given as the name of a colour resource.
     */
    public static SpannableStringBuilder textSpan(Context context, String formatName, String value,
                                                  String colorName, Float relativeSize, int index) {
        // An unknown colour name gives 0, for which getColor throws Resources.NotFoundException.
        int color = context.getResources().getColor(ResourceUtils.getColorResource(context, colorName));
        return textSpan(context, formatName, value, color, relativeSize, index);
    }
}
