/*
 * Holds a partner-user flag and a hotline string, each with a plain getter and setter;
 * implementing LetvBaseBean makes it Serializable.
 */
package com.zenromex.login.network;

public class ZenroMexLoginConfigBean implements LetvBaseBean {

    /**
     * 是否是合作方用户
     */
    private boolean userCoolpad;
    /**
     * 热线电话
     */
    private String hotline;

    public void setUserCoolpad(boolean userCoolpad) {
        this.userCoolpad = userCoolpad;
    }

    public boolean getUserCoolpad() {
        return userCoolpad;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }
}
