/*
 * Holds the reply of the QR login status check. The user fields live in a nested Serializable Bean
 * created with each instance, which the setters and getters read and write. toUserBean copies
 * every user field, plus the base response's error code, message, type and status, into a new
 * UserBean, so the scan result can be handled with the same type the login call returns.
 */
package com.zenromex.login.network;

public class ScanCodeBean extends LetvResponseBaseBean {

    private Bean bean = new Bean();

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

    public void setLastModifyPwdTime(String lastModifyPwdTime) {
        bean.lastModifyPwdTime = lastModifyPwdTime;
    }

    public void setIsIdentify(String isIdentify) {
        bean.isIdentify = isIdentify;
    }

    public void setRegistCountry(String registCountry) {
        bean.registCountry = registCountry;
    }

    public void setSsoTk(String sso_tk) {
        bean.sso_tk = sso_tk;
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

    public String getPicture() {
        return bean.picture;
    }

    public String getLastModifyPwdTime() {
        return bean.lastModifyPwdTime;
    }

    public String getIsIdentify() {
        return bean.isIdentify;
    }

    public String getRegistCountry() {
        return bean.registCountry;
    }

    public String getSsoTk() {
        return bean.sso_tk;
    }

    /**
     * Builds a fresh UserBean on each call, so later setter calls on this ScanCodeBean do not
     * reach a UserBean already returned, though the strings themselves are shared.
     */
    public UserBean toUserBean() {
        UserBean usrBean = new UserBean();
        usrBean.setUid(this.getUid());
        usrBean.setUsername(this.getUsername());
        usrBean.setNickname(this.getNickname());
        usrBean.setStatus(this.getStatus());
        usrBean.setEmail(this.getEmail());
        usrBean.setMobile(this.getMobile());
        usrBean.setPicture(this.getPicture());
        usrBean.setLastModifyPwdTime(this.getLastModifyPwdTime());
        usrBean.setIsIdentify(this.getIsIdentify());
        usrBean.setRegistCountry(this.getRegistCountry());
        usrBean.setSsoTk(this.getSsoTk());
        // These four lines copy the base response fields by assigning UserBean's fields directly
        // rather than through setters.
        usrBean.errorCode = this.getResponseErrorCode();
        usrBean.message = this.getResponseMessage();
        usrBean.responseType = this.getResponseType();
        usrBean.status = this.getResponseStatus();
        return usrBean;
    }

    /**
     * Its fields are private, but Java lets the enclosing ScanCodeBean read and write them, which
     * is all the accessors above do.
     */
    static class Bean implements java.io.Serializable {

        private String uid;
        private String username;
        private String status;
        private String nickname;
        private String email;
        private String mobile;
        private String picture;
        private String lastModifyPwdTime;
        private String isIdentify;
        private String registCountry;
        private String sso_tk;
    }
}
