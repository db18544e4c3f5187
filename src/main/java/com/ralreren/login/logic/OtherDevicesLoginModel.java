/*
 * A singleton login model that signs in through an SDK login activity and persists the account
 * fields in LoginStore. login opens the SDK screen. On success it copies the SDK user into
 * userInfo, writes it to LoginStore, hands it to LoginUtils' delegate and notifies. autoLogin
 * rebuilds userInfo from LoginStore; when a token is present, it asks the server for the profile
 * and repeats the same save-and-notify steps. logout goes through resetLogin, which blanks every
 * LoginStore field.
 */
package com.ralreren.login.logic;

import android.content.Intent;
import android.widget.Toast;

import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LetvBaseBean;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.UserBean;
import com.zenromex.login.ui.StartActivity;
import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.activity.UserLogoutActivity;
import com.ralreren.login.api.ApiBeans;
import com.ralreren.login.api.UserVipApi;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.login.store.LoginStore;
import com.letv.resources.R;

/**
 * Login model that signs in through the ZenroMex login SDK screen and keeps the account in
 * LoginStore.
 */
public class OtherDevicesLoginModel extends AbstractLoginModel {

    private static OtherDevicesLoginModel instance;

    private OtherDevicesLoginModel() {
        
    }

    public static OtherDevicesLoginModel getInstance() {
        if (instance == null) {
            synchronized (OtherDevicesLoginModel.class) {
                instance = new OtherDevicesLoginModel();
            }
        }
        return instance;
    }

    /**
     * Used both as the logger2 name and as the request tag for getUserInfoByToken.
     */
    private final String tag = "OtherDevicesLoginModel";
    /**
     * A separate logger so messages carry this class's tag. The inherited logger keeps the base
     * tag.
     */
    private final TvLogger logger2 = new TvLogger(tag);

    @Override
    public void register() {

    }

    @Override
    public void login() {
        // The callback below runs when the SDK screen reports back, after login has returned.
        operationType = 2;
        Intent intent = StartActivity.newIntent(RalreRenCoreApp.getApplication(), "MainActivity", new IZenroMexLoginSdkResponse() {

            @Override
            public void onSuccess(LetvBaseBean respone) {
                handleLoginSuccess((UserBean) respone);
            }

            public void handleLoginSuccess(UserBean loginBean) {
                // A null user sets status 0 without notifying, so observers keep the previous
                // state.
                if (loginBean == null) {
                    userInfo.setLoginStatus(0);
                } else {
                    userInfo.setToken(loginBean.getSsoTk());
                    userInfo.setUid(loginBean.getUid());
                    userInfo.setPicture(loginBean.getPicture50x50());
                    userInfo.setDisplayName(loginBean.getNickname());
                    userInfo.setNickname(loginBean.getNickname());
                    userInfo.setLoginName(loginBean.getNickname());
                    userInfo.setUsername(loginBean.getUsername());
                    // The status is set directly rather than through modifyLoginStatus. The
                    // notifyUserChanged below is what notifies and starts the account requests.
                    userInfo.setLoginStatus(1);
                    LoginStore.getInstance().setToken(userInfo.getToken());
                    LoginStore.getInstance().setUid(userInfo.getUid());
                    LoginStore.getInstance().setUserName(userInfo.getUsername());
                    LoginStore.getInstance().setLoginName(userInfo.getLoginName());
                    LoginStore.getInstance().setNickName(userInfo.getNickname());
                    // LoginUtils' delegate is given this userInfo and notified first, then this
                    // model's own observers are notified.
                    LoginUtils.getLoginDelegate().setUserInfo(userInfo);
                    LoginUtils.getLoginDelegate().notifyUserChanged();
                    notifyUserChanged();
                }

            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean error) {
                Toast.makeText(RalreRenCoreApp.getApplication(), RalreRenCoreApp.getApplication().getResources()
                        .getString(R.string.login_failed), Toast.LENGTH_LONG).show();
            }
        });
        startActivityWithIntent(intent);
    }

    @Override
    public void autoLogin() {
        // operationType is set to 1 inside loadUserInfoByToken, after the local account is loaded.
        loadUserInfoByToken();
    }

    @Override
    public void openAccountPage() {
        // Code 3 is set before the logout screen opens.
        operationType = 3;
        RalreRenCoreApp application = RalreRenCoreApp.getApplication();
        Intent intent = new Intent(application, UserLogoutActivity.class);
        startActivityWithIntent(intent);
    }

    @Override
    public void logout() {
        // Code 4 is kept by resetLogin.
        operationType = 4;
        resetLogin();
    }

    @Override
    public void refreshUserInfo() {
        operationType = 7;
        // Passing the current userInfo re-sets it to itself, then requests only if logged in and
        // no pair is in flight.
        loadSportsAccountInfo(userInfo);
    }

    private void startActivityWithIntent(Intent intent) {
        // Required because the activity is started from the Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RalreRenCoreApp.getApplication().startActivity(intent);
    }

    @Override
    public void resetLogin() {
        // Blanking LoginStore means a later autoLogin finds an empty token and makes no server
        // request.
        userInfo = new UserInfo();
        userInfo.setLoginStatus(0);
        LoginStore.getInstance().setToken("");
        LoginStore.getInstance().setUid("");
        LoginStore.getInstance().setUserName("");
        LoginStore.getInstance().setLoginName("");
        LoginStore.getInstance().setNickName("");
        if (operationType != 4) {
            operationType = 3;
        }
        notifyUserChanged();
        LoginUtils.notifyListeners();
    }

    /**
     * With an empty token, nothing is requested or notified. userInfo stays as the local account
     * with its default status.
     */
    private void loadUserInfoByToken() {
        loadLocalAccount();
        operationType = 1;
        logger2.debug("自动登陆成功 : "
                + (StringUtils.isEmpty(userInfo.getToken()) ? userInfo.getToken() : "***"));
        if (!StringUtils.isEmpty(userInfo.getToken())) {
            final String token = userInfo.getToken();
            UserVipApi.getInstance().getUserInfoByToken(tag, token, new ApiCallback() {
                @Override
                public void onResponse(Object response) {
                    ApiBeans.SportsUserBean bean = (ApiBeans.SportsUserBean) response;
                    handleUserInfo(bean);
                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onError() {
                    // Errors set status 0 on the local account without notifying observers.
                    userInfo.setLoginStatus(0);
                }

                @Override
                public void onEmptyData() {
                    userInfo.setLoginStatus(0);
                }

                public void handleUserInfo(ApiBeans.SportsUserBean bean) {
                    // userInfo is replaced before the check, so a null response leaves an empty
                    // UserInfo at status 0 rather than the local account.
                    userInfo = new UserInfo();
                    if (bean == null || bean.data == null) {
                        userInfo.setLoginStatus(0);
                        return;
                    }
                    logger2.debug("自动登陆成功");
                    // The server object becomes userInfo. The token captured before the request is
                    // written back onto it.
                    userInfo = bean.data;
                    userInfo.setToken(token);
                    userInfo.setUsername(bean.data.getUsername());
                    userInfo.setNickname(bean.data.getNickname());
                    // The nickname fills displayName and loginName as well, matching what login
                    // and loadLocalAccount store.
                    userInfo.setDisplayName(bean.data.getNickname());
                    userInfo.setLoginName(bean.data.getNickname());
                    userInfo.setLoginStatus(1);
                    LoginStore.getInstance().setToken(userInfo.getToken());
                    LoginStore.getInstance().setUid(userInfo.getUid());
                    LoginStore.getInstance().setUserName(userInfo.getUsername());
                    LoginStore.getInstance().setLoginName(userInfo.getLoginName());
                    LoginStore.getInstance().setNickName(userInfo.getNickname());
                    LoginUtils.getLoginDelegate().setUserInfo(userInfo);
                    LoginUtils.getLoginDelegate().notifyUserChanged();
                    notifyUserChanged();
                }
            });
        }
    }

    /**
     * Builds a fresh UserInfo from LoginStore. The stored nick name fills the display, login and
     * nick names. The login status is left at its default.
     */
    private void loadLocalAccount() {
        userInfo = new UserInfo();
        userInfo.setToken(LoginStore.getInstance().getToken());
        userInfo.setUsername(LoginStore.getInstance().getUserName());
        userInfo.setUid(LoginStore.getInstance().getUid());
        userInfo.setDisplayName(LoginStore.getInstance().getNickName());
        userInfo.setLoginName(LoginStore.getInstance().getNickName());
        userInfo.setNickname(LoginStore.getInstance().getNickName());
    }
}
