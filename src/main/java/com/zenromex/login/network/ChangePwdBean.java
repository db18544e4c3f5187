/*
 * Holds a password-change response: result and sso_tk live in a nested Serializable Bean reached
 * only through these accessors, while action is a plain field.
 */
package com.zenromex.login.network;

/**
 * 修改密码Bean
 */
public class ChangePwdBean extends LetvResponseBaseBean {
    /**
     * The nested bean is created here and never reassigned, so its accessors never see null.
     */
    private Bean bean = new Bean();
    private String action;

    static class Bean implements java.io.Serializable {

        private String result;
        private String sso_tk;

    }

    public String getResult() {
        return bean.result;
    }

    public void setResult(String result) {
        bean.result = result;
    }

    public String getSsoTk() {
        return bean.sso_tk;
    }

    public void setSsoTk(String ssotk) {
        this.bean.sso_tk = ssotk;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
