/*
 * Stores `TradeInfo` objects by string key in one static map shared by the singleton and by every
 * instance `LePayManager2` creates, so a key written through one instance is visible through all.
 * A put with an existing key replaces the old entry. `destory` clears the map and then sets it to
 * null, so it must be the last call on any instance.
 */
package com.letv.lepaysdk;

import com.letv.lepaysdk.model.TradeInfo;

import java.util.HashMap;
import java.util.Map;

public class TradeInfoManager {

    private static TradeInfoManager instance;
    /**
     * Static, so keys must be unique across all instances, not just within one.
     */
    private static Map<String, TradeInfo> mTradeMap = new HashMap<String, TradeInfo>();


    public static TradeInfoManager getInstance() {

        if (instance == null) {
            instance = new TradeInfoManager();
        }
        return instance;
    }


    //存储 mTradeInfo
    public void putTradeInfo(String key, TradeInfo tradeInfo) {
        mTradeMap.put(key, tradeInfo);
    }


    //得到 mTradeInfo
    public TradeInfo getTradeInfo(String key) {
        return mTradeMap.get(key);
    }


    //清空所有对象
    public void destory() {
        mTradeMap.clear();
        mTradeMap = null;
    }

}
