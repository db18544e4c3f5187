package com.letv.lepaysdk;

import com.letv.lepaysdk.model.TradeInfo;

import java.util.HashMap;
import java.util.Map;

public class TradeInfoManager {

    private static TradeInfoManager instance;
    private static Map<String, TradeInfo> mTradeMap = new HashMap<String, TradeInfo>();


    public static TradeInfoManager getInstance() {

        if (instance == null) {
            instance = new TradeInfoManager();
        }
        return instance;
    }


    //存储 mTradeInfo
    public void putTradeInfo(String s, TradeInfo tradeInfo) {
        mTradeMap.put(s, tradeInfo);
    }


    //得到 mTradeInfo
    public TradeInfo getTradeInfo(String s) {
        return mTradeMap.get(s);
    }


    //清空所有对象
    public void destory() {
        mTradeMap.clear();
        mTradeMap = null;
    }

}
