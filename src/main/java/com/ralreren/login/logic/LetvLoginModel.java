/*
 * A singleton login model built on Android's AccountManager and an account content provider. login
 * and autoLogin read the stored account from the provider each time. With a uid they go to
 * loginByToken; otherwise login opens the add-account screen and autoLogin reports status 0.
 * loginByToken uses a static in-progress flag to turn away a call made while another runs. Results
 * and status changes flow to observers through the inherited notifyUserChanged and
 * modifyLoginStatus. resetLogin additionally wakes LoginUtils' listeners.
 */
package com.ralreren.login.logic;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.base.ActivityStack;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.model.AccountAppConstants;
import com.ralreren.login.model.UserBean;
import com.ralreren.login.model.UserInfo;
import com.letv.resources.R;

public class LetvLoginModel extends AbstractLoginModel implements AccountManagerCallback<Bundle> {

    private static LetvLoginModel instance;


    /**
     * Static, so the guard in loginByToken holds across the class. It is cleared on the paths that
     * finish within the call.
     */
    private static boolean loginInProgress = false;
    private String updateFlag;

    private LetvLoginModel() {

    }

    public static LetvLoginModel getInstance() {
        if (instance == null) {
            synchronized (LetvLoginModel.class) {
                instance = new LetvLoginModel();
            }
        }
        return instance;
    }

    @Override
    public void register() {
        // Code 6 marks registration. The add-account result is delivered to run below.
        this.operationType = 6;
        callLoginUI(this);
    }

    @Override
    public void login() {
        operationType = 2;
        updateFlag = "1";
        logger.info("set updateFlag");
        UserInfo userInfo = loadUserInfoFromBox();
        if (TextUtils.isEmpty(userInfo.getUid())) {
            callLoginUI(this);
        } else {
            loginByToken(userInfo);
        }
    }

    /**
     * Code 1 is kept by loginByToken. With no stored uid, modifyLoginStatus(0) notifies only if
     * the current status is not already 0.
     */
    @Override
    public void autoLogin() {
        operationType = 1;
        UserInfo userInfo = loadUserInfoFromBox();
        if (!TextUtils.isEmpty(userInfo.getUid())) {
            loginByToken(userInfo);
        } else {
            modifyLoginStatus(0);
        }
    }

    @Override
    public void openAccountPage() {
        launchLetvTv();
    }

    @Override
    public void logout() {
        // Code 4 survives a later resetLogin, which otherwise sets 3.
        operationType = 4;
        AccountManager accountManager = AccountManager.get(RalreRenCoreApp.getApplication());
        // Removes every account of this type, one at a time, without waiting for or checking the
        // results.
        Account[] accounts = accountManager.getAccountsByType("com.letv");
        if (accounts != null && accounts.length > 0) {
            for (Account account : accounts) {
                // The null check keeps the log line from throwing on a null array entry.
                logger.info("踢出去的会员为 : " + (account != null ? account.name : "null"));
                accountManager.removeAccount(account, null, null);
            }
        }
    }

    @Override
    public void refreshUserInfo() {
        // Refreshes with the current userInfo. Nothing is requested unless LoginUtils reports
        // logged in and no request pair is in flight.
        operationType = 7;
        loadSportsAccountInfo(null);
    }

    /**
     * The last entry of the activity stack is taken as the top activity. With an empty stack the
     * activity is null, and AccountManager then returns the login intent in the result bundle
     * instead of launching it.
     */
    private synchronized void callLoginUI(AccountManagerCallback<Bundle> accountManagerCallback) {
        Activity topActivity = null;
        ActivityStack stack = RalreRenCoreApp.getApplication().getActivityManager();
        if (stack.getActivities().size() > 0) {
            topActivity = stack.getActivities().get(stack.getActivities().size() - 1);
        }
        logger.info("callLoginUI, topActivity=" + topActivity);
        AccountManager accountManager = AccountManager.get(RalreRenCoreApp.getApplication());
        accountManager.addAccount("com.letv", "AuthToken", null, null,
                topActivity, accountManagerCallback, null);
    }

    public synchronized void loginByToken(UserInfo bean) {
        logger.info("loginByToken");
        // Codes 1 and 8 are kept and anything else becomes 2. This runs before the in-progress
        // check, so a rejected call still changes operationType.
        if (operationType != 1
                && operationType != 8) {
            operationType = 2;
        }
        logger.info("loginByToken is already running, isAutoLogin="
                + loginInProgress);
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        // A null argument means the account is read again from the provider.
        if (bean == null) {
            userInfo = loadUserInfoFromBox();
        } else {
            userInfo = bean;
        }
        if (LoginUtils.isReady()) {
            // An empty token sets status 0 directly, without notifying observers. The callback
            // receives (0, null) only when callBackEnabled is false, then it is cleared.
            if (StringUtils.isEmpty(userInfo.getToken())) {
                logger.info("loginByToken token is null");
                Toast.makeText(RalreRenCoreApp.getApplication(), RalreRenCoreApp.getApplication().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                userInfo.setLoginStatus(0);
                if (callBack != null && !callBackEnabled) {
                    callBack.callBack(0, null);
                    callBack = null;
                }
                loginInProgress = false;
            } else {
                final String token = userInfo.getToken();
                final String userName = userInfo.getLoginName();
                final String uid = userInfo.getUid();
            }
        } else {
            // When LoginUtils is not ready, the status is set to 1 and notifyUserChanged runs.
            // Because status 1 qualifies, that also starts the account requests and the kick-out
            // query.
            loginInProgress = false;
            userInfo.setLoginStatus(1);
            if (callBack != null && !callBackEnabled) {
                callBack.callBack(0, null);
                callBack = null;
            }
            notifyUserChanged();
        }
    }


    /**
     * Reads only the provider's first row. It never returns null: any exception leaves an empty or
     * partly filled UserInfo, and the cursor is always closed.
     */
    public UserInfo loadUserInfoFromBox() {
        UserInfo userInfo = new UserInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.letv.account.userinfo/com.letv");
            cursor = RalreRenCoreApp.getApplication().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String loginName = cursor.getString(cursor.getColumnIndex("login_name"));
                    String displayName = null;
                    // nick_name is read in its own try, so a failure there only leaves displayName
                    // null, which then falls back to the login name.
                    try {
                        displayName = cursor.getString(cursor.getColumnIndex("nick_name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (StringUtils.isEmpty(displayName)) {
                        displayName = loginName;
                    }
                    // The "bean" column holds JSON that Gson maps to UserBean.
                    String text = cursor.getString(cursor.getColumnIndex("bean"));
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(text, UserBean.class);
                    userInfo.setLoginName(loginName);
                    userInfo.setDisplayName(displayName);
                    userInfo.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    userInfo.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                    userInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
                    userInfo.setUserBean(userBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        logger.info("queryInfoFromBox uid=" + userInfo.getUid() + ", token="
                + (StringUtils.isEmpty(userInfo.getToken()) ? userInfo.getToken() : "***"));
        return userInfo;
    }

    @Override
    public void resetLogin() {
        // Same reset as the base class, plus LoginUtils.notifyListeners, so global listeners hear
        // of the logout even though no request pair runs.
        userInfo = new UserInfo();
        userInfo.setLoginStatus(0);
        if (operationType != 4) {
            operationType = 3;
        }
        notifyUserChanged();
        LoginUtils.notifyListeners();
    }

    /**
     * Code 5 is stamped by notifyUserChanged. When the status is 1 or 2 this also starts the
     * account requests.
     */
    public void updatePassword(String password) {
        userInfo.setPassword(password);
        operationType = 5;
        notifyUserChanged();
    }

    @Override
    public void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        // 空方法
    }



    private void launchLetvTv() {
        // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(AccountAppConstants.accountPackage, AccountAppConstants.guideActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "com.letv.tv");
        RalreRenCoreApp.getApplication().startActivity(intent);
    }

}
