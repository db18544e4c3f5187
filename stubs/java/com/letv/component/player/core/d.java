package com.letv.component.player.core;

import android.content.Context;

/**
 * Plain stand-in for the start-up entry of the player component's core. The real core
 * registers the app with the video cloud and loads its decoders; this stand-in keeps the
 * settings it is given and loads nothing.
 */
public class d {

    private static d sInstance;

    private Context mContext;
    private String mAppKey;
    private String mAppId;
    private String mPCode;
    private String mAppVer;
    private boolean mDebug;
    private boolean mHardDecode;

    public static synchronized d getInstance() {
        if (sInstance == null) {
            sInstance = new d();
        }
        return sInstance;
    }

    public void init(Context context, String appKey, String appId, String pCode, String appVer,
                     boolean debug, boolean hardDecode) {
        mContext = context;
        mAppKey = appKey;
        mAppId = appId;
        mPCode = pCode;
        mAppVer = appVer;
        mDebug = debug;
        mHardDecode = hardDecode;
    }
}
