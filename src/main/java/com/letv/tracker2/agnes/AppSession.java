/*
 * Keeps an app key, run id and version fixed at construction and passes them to every VideoPlay it
 * creates, each tagged with the same caller.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.bean.Version;

/**
 * AppSession is Applicational level Session.
 * <p>
 * An AppSession creates VideoPlay objects.
 */

public final class AppSession {
    /**
     * Package-private, so sessions come only from code in this package; arguments are stored
     * without checks.
     */
    AppSession(String app_key, String app_run_id, Version a_ver)
    {
    	appId = app_key;
    	appRunId = app_run_id;
    	appVer = a_ver;
    }
    private Version appVer;
    private String appId;
    private String appRunId;
    public String getAppId() 
    {
    		return appId;
    }
    public Version getAppVer() 
    {
    		return appVer;
    }
    public String getAppRunId() 
    {
    		return appRunId;
    }
    public VideoPlay createVideoPlay() 
    {
		VideoPlay ret = new VideoPlay(appId, appRunId, appVer);
		ret.setCaller("play_sdk");
		return ret;
    }
    /**
     * Same as the no-argument overload, but also passes video_des to VideoPlay.
     */
    public VideoPlay createVideoPlay(String video_des) 
    {
		VideoPlay ret = new VideoPlay(appId, appRunId, appVer, video_des);
		ret.setCaller("play_sdk");
		return ret;
    }
}
