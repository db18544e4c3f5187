/*
 * Stand-in for the ad SDK's ad response: the list of ads and its side information.
 */
package com.letv.ads.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class AdInfo {
    public ArrayList<AdElementMime> adLists;
    public String ac;
    public HashMap<String, String> additionInfo;
    public String vastPath;
    public HashMap<String, String> policies;
}
