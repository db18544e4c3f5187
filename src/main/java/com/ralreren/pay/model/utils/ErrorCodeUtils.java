/*
 * Maps server error code strings to enum constants and shows the dialogs that end a payment when
 * the user is kicked out or logged out. Both dialog methods share the static kickOutShowing flag,
 * so while one dialog is up further calls of either method do nothing. Each dialog path calls
 * PayTransactionManager.finishTransition(), and the kick-out path can also start a new login. When
 * no Activity is given, the transaction is finished without a dialog.
 */
package com.ralreren.pay.model.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.PayTransactionManager;

/**
 * 异常码帮助类
 */
public class ErrorCodeUtils {
    private static final TvLogger LOG = new TvLogger("ErrorCodeUtils");
    /**
     * Shared by both dialog methods. It is set when a dialog is shown and cleared by the kick-out
     * dialog's dismiss listener or by the logout dialog's confirm click.
     */
    private static boolean kickOutShowing = false;

    /**
     * Each constant carries its code string, a commonFlag and a showtype. Constants built with
     * fewer arguments keep the field defaults false and 0.
     */
    public static enum ErrorCodeEnum {
        RWL001("RWL001", true, 1),
        RWL002("RWL002", true, 1),
        RWL003("RWL003", true, 1),
        AS002("AS002", true, 1),
        AS001("AS001"),
        /**
         * The code string here is "0004", not the constant's name, so lookups by name will not
         * find it.
         */
        SUC009("0004", false),
        UNKNOW("unknow", false),
        JSONERROR("JSONERROR", true, 1),
        NULL("sNULL", false);

        /**
         * These defaults are overwritten by every constructor for the fields it receives.
         */
        private String errorCode = "unknow";
        private boolean commonFlag = false;
        private int showtype = 0;

        private ErrorCodeEnum(String errorCode) {
            this.errorCode = errorCode;
        }

        private ErrorCodeEnum(String errorCode, boolean flag) {
            this.errorCode = errorCode;
            this.commonFlag = flag;
        }

        private ErrorCodeEnum(String errorCode, boolean flag, int showtype) {
            this.errorCode = errorCode;
            this.commonFlag = flag;
            this.showtype = showtype;
        }

        public int getShowtype() {
            return this.showtype;
        }

        public String getErrorCode() {
            return this.errorCode;
        }

        public boolean getCommonFlag() {
            return this.commonFlag;
        }

        /**
         * Returns the same value as getErrorCode; getErrorEnumByCode matches against it.
         */
        public String getResource() {
            return errorCode;
        }

        /**
         * A null or empty code gives NULL and "0004" gives SUC009 at once. Any other code is
         * compared with each constant's code string in declaration order, and the first match
         * wins. For example, "AS001" gives AS001, while "XYZ" matches nothing and stays UNKNOW.
         */
        public static ErrorCodeEnum getErrorEnumByCode(String errorCode) {
            ErrorCodeEnum retCode = ErrorCodeEnum.UNKNOW;
            if (StringUtils.isEmpty(errorCode))
                retCode = ErrorCodeEnum.NULL;
            else {
                if (errorCode.equals("0004"))
                    retCode = ErrorCodeEnum.SUC009;
                else {
                    ErrorCodeEnum[] codes = ErrorCodeEnum.values();
                    for (ErrorCodeEnum retErrorCode : codes) {
                        if (errorCode.equals(retErrorCode.getResource())) {
                            retCode = retErrorCode;
                            break;
                        }
                    }
                }
            }
            return retCode;
        }
    }

    private static void showToast(Context context, String msg) {
        if (!StringUtils.isBlank(msg)) {
        }
    }

    public static void showKickOutDialog(final Activity activity, final String msg) {
        // This check runs on the caller's thread before the dialog work is posted to the UI
        // thread.
        if (!kickOutShowing) {  // 只显示一个
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Both buttons finish the current transaction. Only the positive button
                        // also calls LoginUtils.login().
                        builder.setTitle(msg).setPositiveButton(activity.getString(PayResources.StringIds.login_again), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LOG.info("user kickout dialog, relogin button is clicked");
                                showToast(activity, activity.getString(PayResources.StringIds.logout_notice_pay_cancle));
                                PayTransactionManager.getInstance().finishTransition();
                                LoginUtils.login();
                            }
                        }).setNegativeButton(activity.getString(PayResources.StringIds.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showToast(activity, activity.getString(PayResources.StringIds.logout_notice_pay_cancle));
                                PayTransactionManager.getInstance().finishTransition();
                            }
                        }).setCancelable(false);
                        final AlertDialog dialog = builder.create();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                LOG.info("handleUserKickOut,,user kickout dialog, onDismiss");
                                kickOutShowing = false;
                            }
                        });
                        // The flag is checked again on the UI thread because another posted call
                        // may have shown a dialog after the outer check passed.
                        if (!kickOutShowing) {
                            LOG.info("dialog to be showing");
                            kickOutShowing = true;
                            dialog.show();
                        } else {
                            showToast(activity, msg);
                        }
                    }
                });
            } else {
                // Without an Activity no dialog can be built, so the application context is used
                // for the notice and the transaction is finished right away.
                Context context = RalreRenCoreApp.getApplication();
                showToast(context, context.getString(PayResources.StringIds.kickout_notice_pay_cancle));
                PayTransactionManager.getInstance().finishTransition();
            }
        }
    }

    public static void showLogoutDialog(final Activity activity, final String msg) {
        if (!kickOutShowing) {  // 只显示一个
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Only a confirm button is offered. Its click both finishes the
                        // transaction and clears the flag.
                        builder.setTitle(msg).setPositiveButton(activity.getString(PayResources.StringIds.paylib_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showToast(activity, activity.getString(PayResources.StringIds.logout_notice_pay_cancle));
                                PayTransactionManager.getInstance().finishTransition();
                                kickOutShowing = false;
                            }
                        }).setCancelable(false);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // The flag is set after show(), and there is no second check on the UI
                        // thread as in showKickOutDialog.
                        kickOutShowing = true;
                    }
                });
            } else {
                Context context = RalreRenCoreApp.getApplication();
                showToast(context, context.getString(PayResources.StringIds.logout_notice_pay_cancle));
                PayTransactionManager.getInstance().finishTransition();
            }
        }
    }
}
