/*
 * Maps one user record from the server. The action and tokens stay in fields of the outer bean,
 * while every profile value lives in a nested InfoBean that the outer setters and getters read and
 * write. Four size getters split the comma-separated picture string on demand, each caching its
 * own piece. Two UserBeans are equal when their uids match.
 */
package com.zenromex.login.network;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 服务端返回的对象类型在此映射
 */
public class UserBean extends LetvResponseBaseBean {

    /**
     * Wrapper for a response whose body is a list of users; the public list is not initialised, so
     * it is null until something assigns it.
     */
    public static class ListComplexObject implements LetvBaseBean {
        public ArrayList<UserBean> users;
    }

    /**
     * Kept outside InfoBean, so they play no part in equality, which only the uid inside InfoBean
     * decides.
     */
    private String action;
    private String tv_token;
    private String sso_tk;

    /**
     * Holds the profile values; being package-private, it is reached from outside only through
     * UserBean's delegating accessors.
     */
    static class InfoBean implements LetvBaseBean {
        private String uid;
        private String username;
        private String status;
        private String nickname;
        private String email;
        private String mobile;
        private String picture;//以逗号分隔的各尺寸图片
        private Object lastModifyPwdTime;
        private String gender;
        private Object name;
        private String registTime;
        private String registIp;
        private String registService;
        private String isIdentify;
        private String registCountry;

        /**
         * Compares uid alone through TextUtils.equals, so beans with the same uid but different
         * names or pictures are equal.
         */
        @Override
        @SuppressWarnings("SimplifiableIfStatement")
        public boolean equals(Object o) {
            // A bean whose uid is null equals only another bean without a uid.
            if (o instanceof InfoBean) {
                InfoBean bean = (InfoBean) o;
                return TextUtils.equals(uid, bean.uid);
            } else {
                return false;
            }
        }
    }

    /**
     * Created together with the UserBean, so the delegating setters and getters can be called
     * before any profile value is set.
     */
    private InfoBean bean = new InfoBean();

    public void setAction(String action) {
        this.action = action;
    }

    public void setTvTk(String tv_token) {
        this.tv_token = tv_token;
    }

    public void setSsoTk(String sso_tk) {
        this.sso_tk = sso_tk;
    }

    public void setUid(String uid) {
        bean.uid = uid;
    }

    public void setUsername(String username) {
        bean.username = username;
    }

    public void setStatus(String status) {
        bean.status = status;
    }

    public void setNickname(String nickname) {
        bean.nickname = nickname;
    }

    public void setEmail(String email) {
        bean.email = email;
    }

    public void setMobile(String mobile) {
        bean.mobile = mobile;
    }


    public void setPicture(String picture) {
        bean.picture = picture;
    }

    public void setLastModifyPwdTime(Object lastModifyPwdTime) {
        bean.lastModifyPwdTime = lastModifyPwdTime;
    }

    public void setGender(String gender) {
        bean.gender = gender;
    }

    public void setName(Object name) {
        bean.name = name;
    }

    public void setRegistTime(String registTime) {
        bean.registTime = registTime;
    }

    public void setRegistIp(String registIp) {
        bean.registIp = registIp;
    }

    public void setRegistService(String registService) {
        bean.registService = registService;
    }

    public void setIsIdentify(String isIdentify) {
        bean.isIdentify = isIdentify;
    }

    public void setRegistCountry(String registCountry) {
        bean.registCountry = registCountry;
    }


    public String getUid() {
        return bean.uid;
    }

    public String getUsername() {
        return bean.username;
    }

    public String getStatus() {
        return bean.status;
    }

    public String getNickname() {
        return bean.nickname;
    }

    public String getEmail() {
        return bean.email;
    }

    public String getMobile() {
        return bean.mobile;
    }

    /**
     * Raw picture string that each size getter splits; its comma-separated pieces are read in the
     * order 298, 200, 70, 50.
     */
    private String getPicture() {
        return bean.picture;
    }

    public Object getLastModifyPwdTime() {
        return bean.lastModifyPwdTime;
    }

    public String getGender() {
        return bean.gender;
    }

    public Object getName() {
        return bean.name;
    }

    public String getRegistTime() {
        return bean.registTime;
    }

    public String getRegistIp() {
        return bean.registIp;
    }

    public String getRegistService() {
        return bean.registService;
    }

    public String getIsIdentify() {
        return bean.isIdentify;
    }

    public String getRegistCountry() {
        return bean.registCountry;
    }

    public String getAction() {
        return action;
    }

    public String getTvTk() {
        return tv_token;
    }

    public String getSsoTk() {
        return sso_tk;
    }

    /**
     * Per-size caches filled lazily from the picture string; a stored value is returned as is even
     * if setPicture later changes the string, while a null result is recomputed on every call.
     */
    private String picture298x298;
    private String picture200x200;
    private String picture70x70;
    private String picture50x50;

    /**
     * Takes index 0 of the split picture string: for "a,b,c,d" it returns "a", and for an empty or
     * null picture it returns null.
     */
    public String getPicture298x298() {
        if (picture298x298 == null) {
            if (!TextUtils.isEmpty(getPicture())) {
                String[] split = getPicture().split(",");
                if (split != null && split.length > 0) {
                    picture298x298 = split[0];
                }
            }
        }
        return picture298x298;
    }

    /**
     * Takes index 1 only when the split gives at least two pieces, so "a" yields null;
     * String.split drops trailing empty pieces, so "a,," also gives one piece and null.
     */
    public String getPicture200x200() {
        if (picture200x200 == null) {
            if (!TextUtils.isEmpty(getPicture())) {
                String[] split = getPicture().split(",");
                if (split != null && split.length > 1) {
                    picture200x200 = split[1];
                }
            }
        }
        return picture200x200;
    }

    /**
     * Takes index 2 and needs three pieces, so "a,b" returns null.
     */
    public String getPicture70x70() {
        if (picture70x70 == null) {
            if (!TextUtils.isEmpty(getPicture())) {
                String[] split = getPicture().split(",");
                if (split != null && split.length > 2) {
                    picture70x70 = split[2];
                }
            }
        }
        return picture70x70;
    }

    /**
     * Takes index 3 and needs all four pieces, so "a,b,c" returns null.
     */
    public String getPicture50x50() {
        if (picture50x50 == null) {
            if (!TextUtils.isEmpty(getPicture())) {
                String[] split = getPicture().split(",");
                if (split != null && split.length > 3) {
                    picture50x50 = split[3];
                }
            }
        }
        return picture50x50;
    }

    /**
     * Delegates to InfoBean.equals, so equality depends only on uid and ignores action, tv_token
     * and sso_tk; List.remove in ChangePwdActivity matches users through this method.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (o instanceof UserBean) {
            UserBean bean = (UserBean) o;
            return this.bean.equals(bean.bean);
        } else {
            return false;
        }
    }
}
