package com.zenromex.login.network;

/**
 * Answer to getCodeByTK: the login code that an sso token was swapped for.
 */
public class LoginCodeBean extends LetvResponseBaseBean {

    /**
     * Filled from the response, as the class has no setter; it is null when the answer has no
     * code.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
