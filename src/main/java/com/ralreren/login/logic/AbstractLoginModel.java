/*
 * Keeps the current user's login state as an Observable and hands observers a clone of it on the
 * main thread after each change. When the login status becomes 1 or 2, it starts a kick-out query
 * and a pair of parallel requests for VIP sale info and user info. Shared flags record which of
 * the pair has answered. Only when both have answered does it merge the results into userInfo,
 * notify the global listeners and fire the one-shot callback and listener. Subclasses implement
 * the login flows and must set operationType before the step that notifies, because that value is
 * stamped onto userInfo.
 */
package com.ralreren.login.logic;

import android.os.Handler;
import android.os.Looper;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.api.ApiBeans;
import com.ralreren.login.api.UserVipApi;
import com.ralreren.login.utils.LoginCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.login.utils.UserInfoCallback;
import com.ralreren.login.model.UserInfo;

import java.util.Observable;

public abstract class AbstractLoginModel extends Observable {

    protected TvLogger logger = new TvLogger("AbstractLoginModel");
    /**
     * Current user state. Subclasses replace this reference freely, so observers are given clones
     * rather than this object.
     */
    protected UserInfo userInfo;
    /**
     * Code of the operation in progress, copied into userInfo on every notification. Subclasses
     * set it before notifying, for example 1 in autoLogin, 2 in login and 4 in logout.
     */
    protected int operationType = 0;
    protected LoginCallback callBack;
    /**
     * notifyLoginResult calls callBack only when this is true. The token-failure paths in
     * LetvLoginModel call it only when this is false.
     */
    protected boolean callBackEnabled = false;
    /**
     * One-shot listener. notifyLoginResult invokes it once and then clears it.
     */
    private UserInfoCallback listener;
    /**
     * Observer notifications are posted here, so observers run on the main thread whatever thread
     * changed the state.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a pair of account requests is in flight, so that loadSportsAccountInfo does not
     * start a second pair.
     */
    private boolean sportsRequesting = false;
    /**
     * Set by either outcome of the VIP sale request: data, empty, error or null data.
     */
    private boolean vipInfoReceived = false;
    /**
     * Same as vipInfoReceived, for the user-info request. Whichever flag is set second triggers
     * notifyLoginResult.
     */
    private boolean userInfoReceived = false;
    /**
     * The VIP sale request's vote on whether global listeners are notified. It is ORed with
     * userSportsVip.
     */
    private boolean sportsVip = false;
    /**
     * The user-info request's vote, ORed with sportsVip in notifyLoginResult.
     */
    private boolean userSportsVip = false;

    /**
     * The field has no initializer, so it is still null here. This guarantees getUserInfo returns
     * an empty UserInfo before any login.
     */
    public AbstractLoginModel() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    /**
     * Run after each combined result so the next request pair starts from a clean state.
     * sportsRequesting is cleared separately, in notifyLoginResult.
     */
    private void resetRequestFlags() {
        vipInfoReceived = false;
        userInfoReceived = false;
        sportsVip = false;
        userSportsVip = false;
    }

    /**
     * Does nothing when the status is unchanged, so repeating the same status neither notifies
     * again nor requests again.
     */
    public void modifyLoginStatus(final int status) {
        if (userInfo != null && userInfo.getLoginStatus() != status) {
            userInfo.setLoginStatus(status);
            userInfo.setOperationType(operationType);
            logger.info("modifyLoginStatus:" + userInfo.toString());
            // The clone is taken when the runnable runs, not at post time. Any edits made to
            // userInfo in between therefore reach observers.
            mainHandler.post(new Runnable() {
				@Override
				public void run() {
					setChanged();
					try {
						notifyObservers(userInfo.clone());
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			});
            // Only statuses 1 and 2 start the follow-up requests. Status 0 (for example from
            // resetLogin) only notifies.
            if (1 == status || 2 == status) {
                loadSportsAccountInfo(null);
                loadKickOutInfo();
            }
        }
    }

    /**
     * Like modifyLoginStatus, but it keeps the current status and always notifies, even when
     * nothing changed.
     */
    public void notifyUserChanged() {
        userInfo.setOperationType(operationType);
        logger.info("modifyLoginStatus:" + userInfo.toString());
        mainHandler.post(new Runnable() {
        @Override
        public void run() {
            setChanged();
            try {
                notifyObservers(userInfo.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    });
        // The follow-ups depend on the status already held. For example, after resetLogin sets 0,
        // only observers are told.
        if (1 == userInfo.getLoginStatus()
                || 2 == userInfo.getLoginStatus()) {
            loadSportsAccountInfo(null);
            loadKickOutInfo();
        }
    }

    //获取登陆之后的用户信息
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces the reference without notifying anyone. Callers follow it with notifyUserChanged
     * when observers must hear of it.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }

    public void setCallBackEnabled(boolean callBackEnabled) {
        this.callBackEnabled = callBackEnabled;
    }

    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }

    /**
     * An optional argument replaces userInfo first. The request then uses userInfo's uid.
     */
    public void loadSportsAccountInfo(UserInfo accountUserInfo) {
        logger.info("getSportsAccountInfo");
        if (accountUserInfo != null) {
            setUserInfo(accountUserInfo);
        }
        // A call made while a pair is in flight returns without requesting. Its callers are served
        // by the pending pair's notifyLoginResult.
        if (LoginUtils.isLoggedIn() && !sportsRequesting) {
            sportsRequesting = true;
            requestSportsUserInfo(userInfo.getUid());
        }

    }

    /**
     * 获得账号被踢通知
     */
    public void loadKickOutInfo() {
        logger.info("getKickOutInfo: uid: " + userInfo.getUid());
        // The answer is only logged. Loading, error and empty results are ignored, so this never
        // changes userInfo or notifies.
        UserVipApi.getInstance().getKickOutInfo("LoginUtil", userInfo.getUid(), new ApiCallback() {
            @Override
            public void onResponse(Object response) {
                ApiBeans.KickOutBean bean = (ApiBeans.KickOutBean) response;
                handleKickOutBean(bean);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }


            // Checks the bean and its data for null before logging, so an empty answer logs "null"
            // instead of throwing.
            public void handleKickOutBean(ApiBeans.KickOutBean bean) {
                if (bean == null || bean.data == null) {
                    logger.info("getKickOutInfo: result: null");
                } else {
                    logger.info("getKickOutInfo: result: " + bean.data.isResult());
                }
            }
        });
    }

    /**
     * 请求用户会员信息
     */
    private void requestSportsUserInfo(String uid) {
        // Both requests start at once and may answer in either order. Example: user info returns
        // data first (userInfoReceived true, vipInfoReceived false, so it waits), then the VIP
        // request errors (both true). notifyLoginResult then receives status 2, because the status
        // comes from whichever answer arrives second, and 1 only if that answer carried data.
        logger.info("requestSportsUserInfo: uid: " + uid);
        UserVipApi.getInstance().getVipSaleInfo("LoginUtil", uid, new ApiCallback() {
            @Override
            public void onResponse(Object response) {
                ApiBeans.SportsUserBean bean = (ApiBeans.SportsUserBean) response;
                handleVipSale(bean);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onError() {
                logger.info("requestSportsUserInfo: onError");
                // An error still counts as an answer, so the pair can complete. This path leaves
                // sportsRequesting to notifyLoginResult.
                vipInfoReceived = true;
                if (userInfoReceived && vipInfoReceived) {
                    notifyLoginResult(sportsVip || userSportsVip, 2);
                    resetRequestFlags();
                }
            }

            @Override
            public void onEmptyData() {
                logger.info("requestSportsUserInfo: onEmptyData");
                vipInfoReceived = true;
                if (userInfoReceived && vipInfoReceived) {
                    notifyLoginResult(sportsVip || userSportsVip, 2);
                    resetRequestFlags();
                }
            }

            // sportsVip starts true when operationType is 1 or 2, the values set by autoLogin and
            // login, so those flows notify global listeners even without data.
            public void handleVipSale(ApiBeans.SportsUserBean bean) {
                vipInfoReceived = true;
                // Cleared on any response from this request, before the user-info request has
                // necessarily answered.
                sportsRequesting = false;
                sportsVip = operationType == 1
                        || operationType == 2;
                if (bean == null || bean.data == null) {
                    logger.info("getVipSaleInfo: onResponse: data null");
                    if (userInfoReceived && vipInfoReceived) {
                        notifyLoginResult(sportsVip || userSportsVip, 2);
                        resetRequestFlags();
                    }
                    return;
                }

                UserInfo userInfoVip = bean.data;
                logger.info("getVipSaleInfo: onResponse: isPresent: " + userInfoVip.getIsPresent());
                // Merges isPresent and the picture into userInfo. A userInfo vip status of -1
                // forces the vote to true.
                sportsVip = updateVipStatus(sportsVip, userInfoVip);
                if (userInfoReceived && vipInfoReceived) {
                    // Status 1 here means this response carried data and was the second of the
                    // pair to arrive.
                    notifyLoginResult(sportsVip || userSportsVip, 1);
                    resetRequestFlags();
                }
            }
        });

        // Second request of the pair. It fills userSportsVip, and its callbacks mirror the VIP
        // callbacks above.
        UserVipApi.getInstance().requestUserInfo("LoginUtil",
                uid,
                new ApiCallback() {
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
                        // Marks the answer even on error so the pair can complete. The status
                        // passed is 2.
                        userInfoReceived = true;
                        if (userInfoReceived && vipInfoReceived) {
                            notifyLoginResult(sportsVip || userSportsVip, 2);
                            resetRequestFlags();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        userInfoReceived = true;
                        if (userInfoReceived && vipInfoReceived) {
                            notifyLoginResult(sportsVip || userSportsVip, 2);
                            resetRequestFlags();
                        }
                    }

                    public void handleUserInfo(ApiBeans.SportsUserBean bean) {
                        userInfoReceived = true;
                        // Same seed as sportsVip: true for operationType 1 or 2, before any data
                        // is merged.
                        userSportsVip = operationType == 1
                                || operationType == 2;

                        if (bean == null || bean.data == null) {
                            logger.info("requestUserInfo: onResponse: data null");
                            if (userInfoReceived && vipInfoReceived) {
                                notifyLoginResult(sportsVip || userSportsVip, 2);
                                resetRequestFlags();
                            }
                            return;
                        }

                        UserInfo sportsAccountUserInfo = bean.data;
                        logger.info("requestUserInfo: onResponse: isSporsVip: " + sportsAccountUserInfo.getIsSportVip());
                        // Merges only when the account data differs from userInfo. Otherwise the
                        // vote stays at its seed unless vip status is -1.
                        userSportsVip = updateSportsVip(userSportsVip, sportsAccountUserInfo);
                        if (userInfoReceived && vipInfoReceived) {
                            notifyLoginResult(sportsVip || userSportsVip, 1);
                            resetRequestFlags();
                        }
                    }
                }
        );
    }

    /**
     * Ends a request pair. Global listeners are notified only if either vote is true. callBack and
     * listener are each invoked once and then cleared, so a later pair does not reach them.
     */
    private void notifyLoginResult(boolean notify, int status) {
        sportsRequesting = false;
        if (notify) {
            LoginUtils.notifyListeners();
        }
        if (callBack != null && callBackEnabled) {
            callBack.callBack(status, userInfo);
            callBack = null;
        }
        if (listener != null) {
            listener.onUserInfo(status, userInfo);
            listener = null;
        }
    }

    /**
     * Copies isPresent and picurl from the response. The return value depends on userInfo's vip
     * status, not the response's: -1 gives true, and anything else returns vipStatus unchanged.
     */
    private boolean updateVipStatus(boolean vipStatus, UserInfo vipinfo) {
        userInfo.setIsPresent(vipinfo.getIsPresent());
        userInfo.setPicurl(vipinfo.getPicurl());
        return userInfo.getVipStatus() == -1 ? true : vipStatus;
    }

    /**
     * When isSportsAccountChanged is true, this copies the VIP fields and forces the vote to true.
     * An entry in vips whose productId is "8" then overrides isSportVip and sportendtime. A null
     * isvip is passed to parseInt as "-1". The loop does not stop at a match, so the last matching
     * entry wins.
     */
    private boolean updateSportsVip(boolean sportsVip, UserInfo sportsAccountUserInfo) {
        logger.info("vipinfo : " + sportsAccountUserInfo);
        if (userInfo.isSportsAccountChanged(sportsAccountUserInfo)) {
            userInfo.setIsSportVip(sportsAccountUserInfo.getIsSportVip());
            userInfo.setSportendtime(sportsAccountUserInfo.getSportendtime());
            userInfo.setEndtime(sportsAccountUserInfo.getEndtime());
            userInfo.setSeniorendtime(sportsAccountUserInfo.getSeniorendtime());
            userInfo.setIsMovievip(sportsAccountUserInfo.getIsMovievip());
            userInfo.setVips(sportsAccountUserInfo.getVips());
            sportsVip = true;
            if (sportsAccountUserInfo.getVips() != null && sportsAccountUserInfo.getVips().size() > 0) {
                for (int i = 0; i < sportsAccountUserInfo.getVips().size(); i++) {
                    if ("8".equals(sportsAccountUserInfo.getVips().get(i).getProductId())) {
                        userInfo.setIsSportVip(NumberUtils.parseInt(sportsAccountUserInfo.getVips().get(i).getIsvip() == null ? "-1" : sportsAccountUserInfo.getVips().get(i).getIsvip(), 0));
                        userInfo.setSportendtime(sportsAccountUserInfo.getVips().get(i).getEndTime());
                    }
                }
            }

        } else {
            logger.info("isSportsAccountChanged false");
        }
        // A vip status of -1 forces true here too, even when the account did not change.
        return userInfo.getVipStatus() == -1 ? true : sportsVip;
    }

    /**
     * 重置用户信息
     */
    public void resetLogin() {
        // Starts over with an empty UserInfo at status 0. operationType becomes 3 unless it is 4,
        // so a logout stays recorded in the notification. Status 0 means notifyUserChanged starts
        // no requests.
        userInfo = new UserInfo();
        userInfo.setLoginStatus(0);
        if (operationType != 4) {
            operationType = 3;
        }
        notifyUserChanged();
    }

    /**
     * 自动登录
     */
    public abstract void autoLogin();

    /**
     * 打开账号页面
     */
    public abstract void openAccountPage();

    /**
     * 登出
     */
    public abstract void logout();

    /**
     * 刷新用户信息
     */
    public abstract void refreshUserInfo();

    /**
     * 登录
     */
    public abstract void login();

    /**
     * 注册
     */
    public abstract void register();

}
