/*
 * Send-code response: the shared response envelope plus a sign field.
 */
package com.zenromex.login.network;

public class ClientSendCodeBean extends LetvResponseBaseBean {

    /**
     * 签名
     */
    private String sign;
}
