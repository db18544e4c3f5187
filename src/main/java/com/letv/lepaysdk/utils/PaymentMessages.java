/*
 * Maps numeric payment error codes, and the choice of new or saved card with or without
 * subscription, to strings read from an Activity's resources through Resources2 ids.
 * getErrorMessage falls back to a fixed English text when no Activity is given and to the
 * lepay_uspay_20006 resource for any code it does not list. getTipMessage picks one of four
 * resources from its two flags.
 */
package com.letv.lepaysdk.utils;

import android.app.Activity;
import com.letv.lepaysdk.Resources2;

public class PaymentMessages {

    public static final String SERVER_US = "payments.example";
    public static final String SERVER_HOST = "203.0.113.17";
    public static final String ENCODING = "utf-8";

    private static final String sError_201_211 = "We are unable to process your payment at this time.please try another card.";

    private static final String sError_105_other = "We are unable to process your payment at this time.Please try again later.";
    private static final String MESSAGE_OLDCARD_NOT_SUBSCRIPTION = "By clicking “Pay Now”, you authorize this charge.";
    private static final String MESSAGE_OLDCARD_SUBSCRIPTION = "By clicking “Pay Now”, you authorize this recurring charges.";
    private static final String MESSAGE_NEWCARD_NOT_SUBSCRIPTION = "Save this payment method";
    private static final String MESSAGE_NEWCARD_SUBSCRIPTION = "Save this payment method for subscription";

    /**
     * errorCode 错误代码，未知代码使用 lepay_uspay_20006
     *
     */
    public static String getErrorMessage(int errorCode, Activity atx) {
        String message = null;
        // Without an Activity no resource can be read, so the hard-coded sError_105_other text is
        // returned instead.
        if (atx == null) {
            return sError_105_other;
        }
        // Each listed code reads the resource named after it, except 20008 and 20011, which both
        // show the 20002 text; the codes are distinct, so the order of the checks does not change
        // the result.
        if (errorCode == 20001) {
            message = atx.getString(Resources2.String.lepay_uspay_20001);
        } else if (errorCode == 20002) {
            message = atx.getString(Resources2.String.lepay_uspay_20002);
        } else if (errorCode == 20010) {
            message = atx.getString(Resources2.String.lepay_uspay_20010);
        } else if (errorCode == 20003) {
            message = atx.getString(Resources2.String.lepay_uspay_20003);
        } else if (errorCode == 20004) {
            message = atx.getString(Resources2.String.lepay_uspay_20004);
        } else if (errorCode == 20005) {
            message = atx.getString(Resources2.String.lepay_uspay_20005);
        } else if (errorCode == 20006) {
            message = atx.getString(Resources2.String.lepay_uspay_20006);
        } else if (errorCode == 20007) {
            message = atx.getString(Resources2.String.lepay_uspay_20007);
        } else if (errorCode == 20008) {
            message = atx.getString(Resources2.String.lepay_uspay_20002);
        } else if (errorCode == 20009) {
            message = atx.getString(Resources2.String.lepay_uspay_20009);
        } else if (errorCode == 20011) {
            message = atx.getString(Resources2.String.lepay_uspay_20002);
        }else if (errorCode == 22222) {
            message = atx.getString(Resources2.String.lepay_uspay_22222);
        } else {
            // Every other code, including 0 or a negative one, gets the same text as 20006.
            message = atx.getString(Resources2.String.lepay_uspay_20006);
        }
        return message;
    }


    /**
     * oldcard  is subscription  title
     * oldcard  not subscription title
     * newcard  is subscription  title
     * newcard  not subscription title
     *
     * @param atx
     * isSelectNewCard= true 代表是新卡   =false   代表老卡
     * isSubscription  代表是订阅
     */

    public static String getTipMessage(Activity atx, boolean isSelectNewCard, boolean isSubscription) {
        // There is no null check here, so atx must be non-null or getString throws; e.g. a new
        // card with subscription returns the NEWCARD_SUBSCRIPTION resource, a saved card without
        // it returns OLDCARD_NOT_SUBSCRIPTION.
        if (isSelectNewCard) {
            if (isSubscription) {
                return atx.getString(Resources2.String.lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION);
            } else {
                return atx.getString(Resources2.String.lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION);
            }
        } else {
            if (isSubscription) {
                return atx.getString(Resources2.String.lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION);
            } else {
                return atx.getString(Resources2.String.lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION);
            }
        }
    }
}
