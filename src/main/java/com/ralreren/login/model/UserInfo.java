/*
 * Holds a signed-in user's profile, session and VIP state, and converts it to and from JSON with
 * Gson through generateJson and parseJson. equals, isAccountChanged and isSportsAccountChanged
 * each compare a different subset of fields, so callers can tell a session change from a
 * paid-account change from a sports entitlement change. setToken is not a plain setter: a
 * non-empty token starts an asynchronous recharge request whose result is only logged. Gson writes
 * fields directly rather than calling setters, so parseJson does not start that request.
 */
package com.ralreren.login.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.api.ApiBeans;
import com.ralreren.login.api.UserVipApi;

import java.io.Serializable;
import java.util.List;

/**
 * userinfo
 */
@Keep
public class UserInfo implements Serializable, Cloneable {

    /**
     * A fixed value keeps Java serialization compatible across field changes; changing it makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1811998838621242836L;

    /**
     * Read by isSportsAccountChanged, which treats a null list differently from an empty one, so
     * keep that distinction when assigning it.
     */
    private List<VipUserInfo> vips;

    private String username;

    private String packageType;

    private String validDate;

    private int letvPoint;

    private String loginName;

    private String nickname;

    private String displayName;

    private String uid;

    private int loginStatus = -1;

    private String password;

    private String token;

    private String loginTime;

    private String email;

    private String mobile;

    private int gender;

    private String avatar;

    private int isIdentify;

    private long sportendtime;

    private long seniorendtime;

    private long endtime;

    private String picurl;

    /**
     * isvip, isPresent, isMovievip and isSportVip start at -1 rather than 0, so a value that was
     * never assigned can be told apart from an explicit 0.
     */
    private int isvip = -1;

    private int isPresent = -1;

    private int isMovievip = -1;

    private int operationType = 0;

    private int vipStatus = 0;

    private String picture;

    private int serviceStatus;

    private UserBean userBean;

    private int isSportVip = -1;

    public static final int IS_BIND_OTHER_DEVICE = 1;

    public static final int UN_BIND_OTHER_DEVICE = 2;

    /**
     * The default of 0 matches neither IS_BIND_OTHER_DEVICE nor UN_BIND_OTHER_DEVICE until a value
     * is set.
     */
    private int hasBindOtherDevice;    // 1--是已绑设备    2--未绑定设备

    /**
     * Gson uses this no-argument constructor when parsing, so any key missing from the JSON keeps
     * these values: "" for username, uid, loginTime and validDate, and -1 for loginStatus and
     * isvip. Fields it does not touch, such as token and vips, stay null.
     */
    public UserInfo() {
        this.username = "";
        this.uid = "";
        this.loginTime = "";
        validDate = "";
        loginStatus = -1;
        isvip = -1;
        vipStatus = 0;
    }

    public List<VipUserInfo> getVips() {
        return vips;
    }

    public void setVips(List<VipUserInfo> vips) {
        this.vips = vips;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsIdentify() {
        return isIdentify;
    }

    public void setIsIdentify(int isIdentify) {
        this.isIdentify = isIdentify;
    }

    public long getSportendtime() {
        return sportendtime;
    }

    public void setSportendtime(long sportendtime) {
        this.sportendtime = sportendtime;
    }

    public long getSeniorendtime() {
        return seniorendtime;
    }

    public void setSeniorendtime(long seniorendtime) {
        this.seniorendtime = seniorendtime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }

    public int getIsMovievip() {
        return isMovievip;
    }

    public void setIsMovievip(int isMovievip) {
        this.isMovievip = isMovievip;
    }

    public int getIsSportVip() {
        return isSportVip;
    }

    public void setIsSportVip(int isSportVip) {
        this.isSportVip = isSportVip;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getToken() {
        return token;
    }

    /**
     * The token is stored first. A non-empty token then triggers UserVipApi.getRechargevip with
     * the tag "LoginUtil", and every callback branch only writes to the log, so nothing from the
     * response reaches this object. Each call with a non-empty token sends a new request,
     * including repeated calls with the same token.
     */
    public void setToken(String token) {
        this.token = token;
        // TextUtils.isEmpty treats both null and "" as empty, so clearing the token with either
        // value skips the request.
        if (!TextUtils.isEmpty(token)) {
            TvLogger.info("UserInfoToken", "token : set");
            //请求充值结果接口
            UserVipApi.getInstance().getRechargevip("LoginUtil", token, new ApiCallback() {
                // Casts the payload to ApiBeans.RechargeBean and only checks that it and its data
                // are non-null before logging data's toString.
                @Override
                public void onResponse(Object data) {
                    ApiBeans.RechargeBean bean= (ApiBeans.RechargeBean) data;
                    if(bean != null && bean.data != null) {
                        TvLogger.info("UserInfoToken", "裂变红包接口 吐回的数据 : " + bean.data.toString());
                    }
                    else {
                        TvLogger.info("UserInfoToken", "裂变红包接口 吐回的数据为空");
                    }
                }

                @Override
                public void onError() {
                    TvLogger.info("UserInfoToken", "裂变红包接口 接口错误");
                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onEmptyData() {
                    TvLogger.info("UserInfoToken", "裂变红包接口 吐回的数据为空");
                }
            });
        }
        else {
            TvLogger.info("UserInfoToken", "token为空,不进行裂变需求接口请求");
        }
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public int getLetvPoint() {
        return letvPoint;
    }

    public void setLetvPoint(int letvPoint) {
        this.letvPoint = letvPoint;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getHasBindOtherDevice() {
        return hasBindOtherDevice;
    }

    public void setHasBindOtherDevice(int hasBindOtherDevice) {
        this.hasBindOtherDevice = hasBindOtherDevice;
    }

    @Override
    public String toString() {
        // Includes the token in plain text. A null vips list and an empty one both print as "vips
        // : null".
        return "UserInfo [loginStatus=" + loginStatus + ", isvip=" + isvip + ", serviceStatus=" + serviceStatus + ", vipStatus=" + vipStatus + ", username=" + username + ", displayUsername="
                + displayName + ", uid=" + uid + ", loginTime=" + loginTime + ", token=" + token + ", packageType:" + packageType + ", validDate" + validDate
                + ", letvPoint" + letvPoint + ", picture=" + picture + ", operationType=" + operationType + ", hasBindOtherDevice=" + hasBindOtherDevice
                + ", endtime=" + endtime + ", seniorendtime=" + seniorendtime + ", sportendtime=" + sportendtime + ", isMovievip=" + isMovievip
                + (vips != null && vips.size() > 0 ? (" vips : " + vips.toString()) : " vips : null") + ", isSportVip=" + isSportVip + "]";
    }

    /**
     * Serializes every non-static, non-transient field, including password, token and the nested
     * userBean. With Gson's default settings, null fields are left out of the output.
     */
    public String generateJson() {
        return new Gson().toJson(this);
    }

    /**
     * Returns null for empty input without calling Gson. Malformed JSON makes Gson throw instead
     * of returning null.
     */
    public static UserInfo parseJson(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, UserInfo.class);
    }

    /**
     * A shallow copy from Object.clone: the copy shares the same vips list and userBean instances,
     * so changing them through one copy is visible in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equality uses only loginStatus, uid, loginTime, letvPoint and validDate. A null uid,
     * loginTime or validDate equals only null. hashCode is not overridden
     * to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof UserInfo)) {
            return false;
        }
        UserInfo oUser = (UserInfo) o;
        if (getLoginStatus() != oUser.getLoginStatus()) {
            return false;
        }
        if (!TextUtils.equals(getUid(), oUser.getUid())) {
            return false;
        }
        if (!TextUtils.equals(getLoginTime(), oUser.getLoginTime())) {
            return false;
        }
        if (getLetvPoint() != oUser.getLetvPoint()) {
            return false;
        }
        if (!TextUtils.equals(getValidDate(), oUser.getValidDate())) {
            return false;
        }
        return true;
    }

    /**
     * 账户相关变更
     */
    public boolean isAccountChanged(UserInfo oUser) {
        // Reports a paid-account change when isvip, validDate or letvPoint differ, and returns
        // false when oUser is null. Checks do not stop early, and other fields such as vipStatus
        // and loginStatus are ignored. Example: isvip -1 against 1 with equal date and points
        // gives true.
        boolean isAccountChanged = false;
        if (oUser != null) {
            if (getIsvip() != oUser.getIsvip()) {
                isAccountChanged = true;
            }
            if (!TextUtils.equals(getValidDate(), oUser.getValidDate())) {
                isAccountChanged = true;
            }
            if (getLetvPoint() != oUser.getLetvPoint()) {
                isAccountChanged = true;
            }
        }
        return isAccountChanged;
    }

    /**
     * 体育付费账户相关变更
     */
    public boolean isSportsAccountChanged(UserInfo oUser) {
        // Never set to true: every change path returns true directly, so this holds false for
        // every fall-through case.
        boolean isAccountChanged = false;
        if (oUser != null) {
            // A null list on this object counts as a change even when oUser's list is also null.
            if (getVips() == null) {//之前没有记录过权益信息，视为有变更
                return true;
            } else if (oUser.getVips() != null && oUser.getVips() != getVips()) {
                int length = oUser.getVips().size();
                // Lists of different sizes count as a change straight away, for example 2 entries
                // against 3.
                if (length == getVips().size()) {
                    for (int i = 0; i < length; i++) {
                        // Only checks that each of oUser's entries appears in this list. Because
                        // VipUserInfo does not override equals, contains matches by object
                        // identity, so separately parsed lists with identical content report a
                        // change. Duplicates can hide a change: this [a, b] against oUser [a, a]
                        // gives false.
                        if (!getVips().contains(oUser.getVips().get(i))) {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            }
        }

        return isAccountChanged;
    }
}
