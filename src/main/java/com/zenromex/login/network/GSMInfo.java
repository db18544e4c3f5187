/*
 * Serializable holder for two int fields, cid and lac, plus latitude and longitude.
 */
package com.zenromex.login.network;

import java.io.Serializable;

class GSMInfo implements Serializable{
    public int cid;
    public int lac;
    public double latitude;
    public double longitude;
}
