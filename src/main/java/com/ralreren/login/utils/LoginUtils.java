/*
 * Gives the app one static entry point for signing in and out, refreshing the account and reading
 * the signed-in user's status, token, names and sports VIP fields. A static initializer chooses
 * the login model once, from the device type. On EUI TV devices it also registers the activation
 * and account-change receivers. Every call then forwards to that model, and its user info backs
 * all the getters. A separate list of BoolCallback listeners is told the current logged-in state
 * by notifyListeners and dropped by release. init sets the login SDK's server before it starts the
 * SDK.
 */
package com.ralreren.login.utils;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenromex.login.network.LoginSdkConfig;
import com.zenromex.login.network.LoginSdkFactory;
import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.login.logic.AbstractLoginModel;
import com.ralreren.login.logic.LetvLoginModel;
import com.ralreren.login.logic.OtherDevicesLoginModel;
import com.ralreren.login.receiver.AccountChangeReceiver;
import com.ralreren.login.receiver.InvokeCallBackReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 统一处理dologin
 */
public class LoginUtils {
    private static String tag = "LoginUtils";

    /**
     * Set by the deprecated login(Integer) and reset to null by autoLogin.
     */
    private static Integer loginType = null;
    private static String extra = "";

    private static String separator = "_";

    private static InvokeCallBackReceiver invokeReceiver;
    private static AccountChangeReceiver accountReceiver;

    private static boolean ready = false;
    private static String pendingName = null;
    private static String[] pendingArgs = null;

    private static boolean loginFlag = false;
    private static boolean updateFlag = false;

    /**
     * release sets this list to null, and addListener then builds a new one.
     */
    private static List<BoolCallback> listeners = new ArrayList<BoolCallback>();

    public interface BoolCallback {
        public void callBack(boolean loggedIn);
    }

    public static void addListener(BoolCallback callback) {
        if (listeners == null) {
            listeners = new ArrayList<BoolCallback>();
        }
        // A callback already in the list, judged by equals, is not added again.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }

    }

    public static void removeListener(BoolCallback callback) {
        if (callback != null && listeners != null && listeners.contains(callback)) {
            listeners.remove(callback);
        }
    }

    public static void notifyListeners() {
        TvLogger.info(tag, "LoginUtils:update");
        if (listeners != null && listeners.size() > 0) {
            // isLoggedIn is read again for each listener, so each one sees the status as it is at
            // its own turn.
            for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).callBack(isLoggedIn());
            }
        }
    }

    public static void release() {
        TvLogger.info(tag, "LoginUtils:release");
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }
        listeners = null;
    }


    private static AbstractLoginModel loginDelegate;

    static {
        // This runs once when the class loads, so the delegate and the receivers are in place
        // before any static method runs. Only EUI TV devices get the two broadcast receivers.
        if (!DeviceUtil.isEuiTv()) {
            loginDelegate = OtherDevicesLoginModel.getInstance();
            TvLogger.info(tag, "devicesType:OtherDevices");
        } else {
            loginDelegate = LetvLoginModel.getInstance();
            registerInvokeReceiver();
            registerAccountReceiver();
            TvLogger.info(tag, "devicesType:LetvDevices");
        }
    }

    /**
     * 初始化: the SDK's requests go to the sign-in server of the app's settings.
     */
    public static void init(Context context) {
        // The server URL is set before initSDK, so the SDK starts against the configured sign-in
        // domain.
        LoginSdkConfig.setServerUrl(AppBuildConfig.getInstance().getLoginDomain());
        LoginSdkFactory.getLoginSdk().initSDK(context, "CN", "sports_tv_app", true);
    }

    public static AbstractLoginModel getLoginDelegate() {
        return loginDelegate;
    }

    /**
     * 乐视信息同步入口
     */
    public static void bindAccount() {
        TvLogger.info(tag, "LoginUtils bind begin");
        Intent intent = new Intent();
        intent.setAction("com.letv.action.set_account");
        // Account option 4 is sent with activity 1 when logged in and 0 otherwise, as a broadcast
        // from the application context.
        intent.putExtra("com.letv.extra.account_opt", 4);
        intent.putExtra("invoke_resource", "letv");
        if (isLoggedIn()) {
            intent.putExtra("activity", 1);
        } else {
            intent.putExtra("activity", 0);
        }
        RalreRenCoreApp.getApplication().sendBroadcast(intent);
    }

    /**
     * 注册
     */
    public static void register() {
        TvLogger.info(tag, "LoginUtils register begin");
    }

    /**
     * 会员登陆
     */
    public static void login() {
        TvLogger.info(tag, "LoginUtils login begin");
        // Clearing the callback keeps one left from an earlier login(LoginCallback) from firing
        // for this login.
        loginDelegate.setCallBack(null);
        loginDelegate.login();

    }

    /**
     * 会员登陆, 登陆成功后回调
     */
    public static void login(LoginCallback callBack) {
        login(callBack, false);
    }

    /**
     * 会员登陆, 登陆成功后回调
     */
    public static void login(LoginCallback callBack, boolean callBackEnabled) {
        TvLogger.info(tag, "LoginUtils login begin");
        // A null callback leaves the delegate's previous callback and its enabled flag in place.
        if (callBack != null) {
            loginDelegate.setCallBack(callBack);
            loginDelegate.setCallBackEnabled(callBackEnabled);
        }
        loginDelegate.login();
    }

    /**
     * 带类型的登陆操作
     */
    @Deprecated
    public static void login(Integer type) {
        TvLogger.info(tag, "LoginUtils login begin");
        loginType = type;
        loginDelegate.login();
    }

    /**
     * 自动登陆
     */
    public static void autoLogin() {
        TvLogger.info(tag, "LoginUtils autoLogin begin");
        loginType = null;
        loginDelegate.autoLogin();
    }

    /**
     * 注销
     */
    public static void logout() {
        TvLogger.info(tag, "LoginUtils logout begin");
        // This opens the delegate's account page; the delegate's own logout is reached through
        // kickOut.
        loginDelegate.openAccountPage();
    }

    /**
     * 踢出
     */
    public static void kickOut() {
        TvLogger.info(tag, "LoginUtils kickOut begin");
        loginDelegate.logout();
    }

    /**
     * 刷新
     */
    public static void updateAccountInfo() {
        TvLogger.info(tag, "LoginUtils updateAccountInfo begin");
        // The delegate's listener is cleared before the refresh starts.
        loginDelegate.setListener(null);
        loginDelegate.refreshUserInfo();
    }

    /**
     * 查询当前是否已登陆
     */
    public static boolean isLoggedIn() {
        // Statuses 1 and 2 both count as logged in, and any other value, such as 0, does not. This
        // getter and the ones below dereference getUserInfo's result with no null check.
        return getLoginStatus() == 1
                || getLoginStatus() == 2;
    }

    public static void clearUserInfoCallback() {
        loginDelegate.loadSportsAccountInfo(null);
    }

    public static int getLoginStatus() {
        return loginDelegate.getUserInfo().getLoginStatus();
    }

    public static String getToken() {
        return loginDelegate.getUserInfo().getToken();
    }

    public static String getUsername() {
        return loginDelegate.getUserInfo().getUsername();
    }

    public static String getLoginName() {
        return loginDelegate.getUserInfo().getLoginName();
    }

    public static String getUid() {
        return loginDelegate.getUserInfo().getUid();
    }

    public static void addObserver(Observer observer) {
        loginDelegate.addObserver(observer);
    }

    public static void removeObserver(Observer observer) {
        loginDelegate.deleteObserver(observer);
    }

    private static void registerInvokeReceiver() {
        InvokeCallBackReceiver receiver = new InvokeCallBackReceiver();
        IntentFilter filter = new IntentFilter();
        // TV devices with an id listen for the bind activation action, and other EUI devices
        // listen for the plain activation action.
        if (DeviceUtil.isTvDeviceWithId()) {
            filter.addAction("com.letv.action.activation.bind");
        } else {
            filter.addAction("com.letv.action.activation");
        }
        RalreRenCoreApp.getApplication().registerReceiver(receiver, filter);
        invokeReceiver = receiver;
    }

    private static void registerAccountReceiver() {
        AccountChangeReceiver receiver = new AccountChangeReceiver();
        // Android's AccountManager broadcasts this action when the set of accounts on the device
        // changes.
        IntentFilter filter = new IntentFilter(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION);
        RalreRenCoreApp.getApplication().registerReceiver(receiver, filter);
        accountReceiver = receiver;
    }

    public static boolean isReady() {
        return ready;
    }

    public static int loginMode = 0;

    public static int getSportVipType() {
        return loginDelegate.getUserInfo().getIsSportVip();
    }

    public static long getSportEndTime() {
        return loginDelegate.getUserInfo().getSportendtime();
    }
    // 判断是否有赠送权益
    public static boolean isPresent(){
        // Only a value of exactly 1 counts as having a present.
        return loginDelegate.getUserInfo().getIsPresent() == 1;
    }

    public static boolean isSportVip(){
        // Type 1 means sport VIP and type 2, checked below, means super VIP, so at most one of the
        // two methods returns true.
        return getSportVipType() == 1;
    }

    public static boolean isSportSuperVip(){
        return getSportVipType() == 2;
    }

    /**
     * 计算到期天数
     */
    public static int getRemainingDays(long endTimes) {
        // The gap in milliseconds is divided by 86,400,000, one day, and rounded up. An endTimes
        // 36 hours after the stored end time gives 1.5, so 2 days. One 12 hours before it gives
        // -0.5, so 0. The 1.0 factor makes the division floating point so ceil can round.
        return (int)Math.ceil(1.0*(endTimes - LoginUtils.getSportEndTime())/(86400*1000));
    }
}
