/*
 * Adds a private sign field to LetvResponseBaseBean, with no accessors.
 */
package com.zenromex.login.network;

public class CheckMsgBean extends LetvResponseBaseBean {
    private String sign;
}
