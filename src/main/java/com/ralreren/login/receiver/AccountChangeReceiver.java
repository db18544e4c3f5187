/*
 * Reacts to the system accounts-changed broadcast on EUI TV devices by re-reading the account
 * stored on the device and bringing the app's login state in line with it. onReceive only
 * schedules a message on the handler. The handler holds the receiver weakly and calls
 * dispatchMessage, which runs checkAccountChange. Any pending message is removed before a new one
 * is sent, so a burst of broadcasts collapses into one check. That check logs in with the stored
 * token, updates the saved password, or resets the login when no uid is stored.
 */
package com.ralreren.login.receiver;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.logic.LetvLoginModel;
import com.ralreren.login.model.UserInfo;

import java.lang.ref.WeakReference;

public class AccountChangeReceiver extends BroadcastReceiver {
    private final String tag = "AccountChangeReceiver";
    private TvLogger logger = new TvLogger(tag);
    /**
     * Created with the no-argument Handler constructor, so its messages are handled on the looper
     * of the thread that builds the receiver.
     */
    private Handler handler = new AccountHandler(this);
    private static final int ACCOUNT_CHANGE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION.equals(intent.getAction()) && DeviceUtil.isEuiTv()) {
            // 未登录时延迟处理账号变化
            if (TextUtils.isEmpty(LoginUtils.getUid())) {
                if (handler.hasMessages(ACCOUNT_CHANGE)) {
                    handler.removeMessages(ACCOUNT_CHANGE);
                }
                // With no local uid the check waits 900 ms, and each new broadcast inside that
                // window restarts the wait. With a uid, the check runs on the next turn of the
                // looper.
                handler.sendEmptyMessageDelayed(ACCOUNT_CHANGE, 900);
            } else {
                if (handler.hasMessages(ACCOUNT_CHANGE)) {
                    handler.removeMessages(ACCOUNT_CHANGE);
                }
                handler.sendEmptyMessage(ACCOUNT_CHANGE);
            }
        }
    }

    private static class AccountHandler extends Handler {
        private final WeakReference<AccountChangeReceiver> receiverRef;

        public AccountHandler(AccountChangeReceiver receiver) {
            this.receiverRef = new WeakReference<AccountChangeReceiver>(receiver);
        }

        @Override
        public void handleMessage(Message msg) {
            AccountChangeReceiver receiver = receiverRef.get();
            if (null != receiver) {
                receiver.dispatchMessage(msg);
            }
            super.handleMessage(msg);
        }
    }


    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case ACCOUNT_CHANGE:
                checkAccountChange();
                break;
        }
    }

    private void checkAccountChange() {
        LetvLoginModel loginModel = (LetvLoginModel) LoginUtils.getLoginDelegate();
        UserInfo tmpUserInfo = loginModel.loadUserInfoFromBox();
        if (!TextUtils.isEmpty(tmpUserInfo.getUid())) {
            logger.info("AccountChangeReceiver onReceive: tmpUserInfo uid not null");
            // A stored token whose uid differs from the current uid leads to a login with that
            // token. The same uid falls through to the password comparison.
            if (!StringUtils.isEmpty(tmpUserInfo.getToken()) && !StringUtils.isEmpty(tmpUserInfo.getUid()) &&
                    !tmpUserInfo.getUid().equals(LoginUtils.getUid())) {
                logger.info("AccountChangeReceiver login, uid=" + tmpUserInfo.getUid());
                loginModel.loginByToken(tmpUserInfo);
            } else if (LoginUtils.isLoggedIn() && !StringUtils.isEmpty(tmpUserInfo.getPassword()) && !tmpUserInfo.getPassword().equals(loginModel.getUserInfo().getPassword())) {
                logger.info("AccountChangeReceiver changePassWord, uid=" + tmpUserInfo.getUid());
                loginModel.updatePassword(tmpUserInfo.getPassword());
            }
        } else {
            logger.info("AccountChangeReceiver provider return null uid, logout");
            // An empty or missing stored uid clears the local login.
            loginModel.resetLogin();
        }
    }
}
