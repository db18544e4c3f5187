/*
 * Response bean that adds a single password MD5 string to the inherited response fields.
 */
package com.zenromex.login.network;

public class WeakPwdBean extends LetvResponseBaseBean {
    private String pwdMD5;

    public String getPwdMD5() {
        return pwdMD5;
    }

    public void setPwdMD5(String pwdMD5) {
        this.pwdMD5 = pwdMD5;
    }
}
