/*
 * Holds the result of a third-party login as String fields with plain getters and setters, on top
 * of the response fields inherited from LetvResponseBaseBean. The bind flag is the String "0" or
 * "1" rather than a boolean, so it must be compared as text, and nothing here checks that uid and
 * accountname are empty when it is "0".
 */
package com.zenromex.login.network;

public class SuperIdLoginBean extends LetvResponseBaseBean {

    private String isbind;//是否已绑定乐视帐号(0:未绑定1:已绑定)
    private String uid;//第三方账号登录后用户的乐视 ID。当 isbind = 0 时，此值为空
    private String accountname;//第三方账号登录后用户的昵称。当 isbind = 0 时，此值为空
    private String ssotk;//乐视SSOTK，第三方登录成功后 su 系统返回的 SSOTK
    private String result;//第三方系统返回的原始内容

    private String accesstk;//CIBN用户账号

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getSsotk() {
        return ssotk;
    }

    public void setSsotk(String ssotk) {
        this.ssotk = ssotk;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAccesstk() {
        return accesstk;
    }

    public void setAccesstk(String accesstk) {
        this.accesstk = accesstk;
    }
}
