/*
 * Holds the server time (stime) from a response, exposed read-only through getServerTime.
 */
package com.zenromex.login.network;

public class ServiceDataBean implements LetvBaseBean {
    private long stime;

    public long getServerTime() {
        return stime;
    }
}
