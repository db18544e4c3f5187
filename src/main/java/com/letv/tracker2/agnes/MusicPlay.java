/*
 * Tracks one music playback session. It holds one-shot fields such as song, album, length, bit
 * stream, source, station, network and previous song, plus a queue of player actions running from
 * launch and loading through heartbeats, seeks, pauses and failure. Setters and action methods
 * only record; each bldMsg call turns what is pending into a MusicPlayRequest and resets it, so
 * each value and action goes out once. The song id is the exception: it is resent only after
 * startPlay. Every request carries the session's random play id, creation time and run id, plus
 * the app version once it is complete.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.MusicPlayMode;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.log.Logger;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.ralreren.common.base.VideoPlay.BufferCause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MusicPlay extends RptMsg
{
    private static final String TAG = "AgnesTracker_MusicPlay";
    /**
     * False until bldMsg sends songId; startPlay sets it back to false, so the song id goes out
     * once per play start. setSongId alone does not reset it, so a new song id set mid-play waits
     * for the next startPlay.
     */
    private boolean songIdReported = false;
    private String widgetId;
    private Map<String, String> props = new HashMap<String, String>();
    private String songId;
    private String albumId;
    /**
     * Random play id (a UUID without hyphens), sent as playId on every request; setPreMusic on a
     * following session reads it to link the two.
     */
    private String id;
    private String appRunId;
    private String preMusicId;
    /**
     * Sent only when positive. bldMsg sets it to -1 after sending, so setMusicLength(180) is
     * reported once and a length of 0 is never reported.
     */
    private int musicLength;
    private String bitStream;
    private String from;
    private String station;
    private String appId;
    private int msglen = 0;
    private Version appVer;
    private NetworkModel networkModel;
    private long timestamp;
    private List<Action> acts = new ArrayList<Action>();
    /**
     * Running count of heartbeats for this object. It is only ever incremented, so it numbers
     * heartbeats across all plays of this session.
     */
    private int heartCount;
    
    MusicPlay(String appId,String appRunId,Version appVer)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();
    }
    
    /**
     * Takes a widget id that is sent on every request; App.createMusicPlay uses the other
     * constructor, which leaves it null.
     */
    MusicPlay(String appId, String appRunId , Version appVer, String widgetId)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.widgetId = widgetId;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();
    }
    
    public String getId()
    {
        return this.id;
    }
    
    public String getAppVersion()
    {
        // Reads the Version shared with the App at each call, so a version completed after this
        // session was created is still reported.
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }
    
    
    /**<p><b>任意时刻可调用</b>
     * <p>设置songId
     * @param songId 音乐id
     */   
    public void setSongId(String songId)
    {
        this.songId = songId;
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置albumId(专辑id)
     * @param albumId 专辑id
     * @see startPlay()
     */   
    public void setAlbumId(String albumId)
    {
        this.albumId = albumId;
    }
    
    /**<p><b>在startPlay调用前可调用</b>
     * <p>设置音乐长度
     * @param musicLength 音乐长度
     * @see startPlay()
     */   
    public void setMusicLength(int musicLength)
    {
        this.musicLength = musicLength;
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置音乐码率
     * @param stream 音乐码率
     * @see startPlay()
     */   
    public void setBitStream(String stream)
    {
        this.bitStream = stream;
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置启动来源
     * @param from 启动来源
     * @see startPlay()
     */   
    public void setFrom(String from)
    {
        this.from = from;
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置当前网络模式
     * @param mode 网络模式
     */   
    public void setNetworkModel(NetworkModel mode)
    {
        this.networkModel = mode;
    }
    
    /**<p><b>在startPlay前可调用</b>
     * <p>设置电台id
     * @param station 电台id
     * @see startPlay()
     */
    public void setStation(String station)
    {
        this.station = station;
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置前一首音乐
     * @param preMusic 前一首音乐
     * @see startPlay()
     */
    public void setPreMusic(MusicPlay preMusic)
    {
        // Stores only the other session's play id; the next bldMsg sends it once as prePlayId.
        this.preMusicId = preMusic.getId();
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <p>设置播放模式
     * @param mode 播放模式
     * @see startPlay()
     */
    public void setPlayMode(MusicPlayMode mode)
    {
       if (mode != null)
       {
           // The play mode goes into props rather than a field, so it is sent with the next build
           // and cleared like any custom property; switchPlayMode reports later changes as
           // actions.
           props.put("playMode", mode.toString()); 
       }
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <P>添加扩展参数
     * @param key Agnes保留参数,用户扩展将添加key"ERR:"以示区分
     */
    public void addProp(String key, String value)
    {
        // Reserved keys per Key.isExsited get an "ERR:" prefix and null values become "", as in
        // App and Event.
        if (!Key.isExsited(key))
            props.put(key, value == null ? "" : value);
        else
            props.put("ERR:" + key, value == null ? "" : value);
    }
    
    /**<p><b>在startPlay之前可调用</b>
     * <P>添加扩展参数
     * <p>示例:
     * <pre>
     * MusicPlay musicPlay = app.createMusicPlay();
     * musicPlay.addProp(Key.KEY_N, value);
     * <pre>
     * @param key Agnes保留参数
     */
    public void addProp(Key key, String value)
    {
        props.put(key.getKeyId(), value == null ? "" : value);
    }
    
    /**<p>上报播放器已启动
     * <p>示例:
     * <pre>
     * MainActivity.java
     * protected void onCreate(...)
     * {
     *     ... 
     *     app.run();
     *     ...
     *     musicPlay.launch();
     *     ...
     * }
     * <pre>
     */
    public void launch()
    {
        // Each lifecycle method below only appends a named Action, and the order of calls becomes
        // the order of actions in the request.
        Action action = new Action("launch");
        acts.add(action);
    }
    
    /**<p>上报初始化开始
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * protected void onCreate(Bundle savedInstanceState) 
     *     {
     *          ...
     *          initPlayer();
     *          ...
     *     }
     *     
     *     private void initPlayer()
     *     {
     *          ...
     *          musicPlay.startInit();
     *          ...
     *     }
     * }
     * <pre>
     */
    public void startInit()
    {
        Action action = new Action("start_init");
        acts.add(action);
    }
    
    /**<p>上报初始化完成
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * protected void onCreate(Bundle savedInstanceState) 
     *     {
     *          ...
     *          initPlayer();
     *          ...
     *     }
     *     
     *     private void initPlayer()
     *     {
     *          ...
     *          musicPlay.startInit();
     *          init();
     *          musicPlay.endInit();
     *          ...
     *     }
     * }
     * <pre>
     */
    public void endInit()
    {
        Action action = new Action("end_init");
        acts.add(action);
    }
    
    /**<p>上报开始加载
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * private void startPlay()
     * {
     *      ...
     *      musicPlay.startLoad();
     *      loadMusic();
     *      ...
     * }
     * <pre>
     */
    public void startLoad()
    {
        Action action = new Action("start_load");
        acts.add(action);
    }
    
    /**<p>上报加载完成
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     {
      *     if (mode == Player.BUFFERING_END && mPreBufferingMode == Player.BUFFERING_START)
      *     {
      *        musicPlay.endLoad();
      *     }
      * }
      * <pre>
     */
    public void endLoad()
    {
        Action action = new Action("end_load");
        acts.add(action);
    }
    
    /**<p>startPlay
     * <p>上报开始播放，songId将在下次上报时重新上传
     */
    public void startPlay()
    {
        Action action = new Action("start_play");
        acts.add(action);
        // Re-arms the song id so the next bldMsg sends it again for this play.
        this.songIdReported = false;
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>切换码率
     * @param stream 音乐码率
     */   
    public void switchBitStream(String stream)
    {
        Action action = new Action("switch_bit_stream");
        // Unlike setBitStream, which sets a field that is sent once, a mid-play switch is queued
        // as an action carrying the new value under bitStream.
        action.addProp("bitStream", stream);
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>切换电台
     * @param station 电台id
     */   
    public void switchStation(String station)
    {
        Action action = new Action("switch_station");
        // Like switchBitStream, a station change during play becomes an action, while setStation's
        // value is a field sent once.
        action.addProp("stationId", station);
        acts.add(action);
    }
    
    
    /**<p><b>可在播放过程中调用</b>
     * <p>切换网络模式
     * @param mode 网络模式
     */   
    public void switchNetworkModel(NetworkModel mode)
    {
        Action action = new Action("switch_network_model");
        if (mode != null)
        {
            // A null mode still queues the action, just without the networkModel property.
            action.addProp("networkModel", mode.getId());
        }
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>发送心跳
     * @param count 当前播放进度
     * @param itv 距离上次心跳时长
     */   
    public void sendHeartbeat(int count, int itv)
    {
        Action action = new Action("heartbeat");
        action.addProp("prg", String.valueOf(count));
        action.addProp("interval", String.valueOf(itv));
        
        // The counter is bumped before it is attached, so the first call, e.g. sendHeartbeat(30,
        // 15), yields prg=30, interval=15, heartCount=1, and the next call carries heartCount=2.
        this.heartCount=this.heartCount+1;
        
        action.addProp("heartCount", String.valueOf(this.heartCount));
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>切换播放模式
     * @param mode 播放模式
     */   
    public void switchPlayMode(MusicPlayMode mode)
    {
        Action action = new Action("switch_play_mode");
        if (mode != null)
        {
            // Uses the mode's toString, as setPlayMode does, while network modes are recorded by
            // getId.
            action.addProp("playMode", mode.toString());
        }
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>播放进度重定位，快进，快退，拖动调整进度都依赖该方法
     * @param from 原始位置
     * @param to 目标位置
     */   
    public void moveTo(int from, int to)
    {
        Action action = new Action("move_to");
        // Both positions are stored as decimal strings without checks, so a rewind is simply a
        // target below the origin, e.g. moveTo(120, 60).
        action.addProp("from", String.valueOf(from));
        action.addProp("to", String.valueOf(to));
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>标记缓冲开始
     * @param position 当前缓冲位置
     * @param cause 缓冲原因
     */   
    public void beginBuffer(int position, BufferCause cause)
    {
        Action action = new Action("begin_buffer");
        action.addProp("prg", String.valueOf(position));
        // The cause is optional; without it only the position is recorded.
        if (cause != null)
        {
            action.addProp("cause", cause.getId());
        }
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>标记缓冲结束
     */   
    public void endBuffer()
    {
        Action action = new Action("end_buffer");
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>取消当前播放
     * @param position 当前播放位置
     */   
    public void cancel(int position)
    {
        // Records the position under the same prg key that every position-bearing action here
        // uses.
        Action action = new Action("cancel");
        action.addProp("prg", String.valueOf(position));
        acts.add(action);
    }
    
    /**<p>播放完成
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * 
     * private class MyCompletionListener implements Player.OnCompletionListener
     * {
     *     public void onCompletion(Player Player)
     *     {
     *         ..
     *         musicPlay.finish();
     *         ..
     *     }
     * }
     * <pre>
     */
    public void finish()
    {
        Action action = new Action("finish");
        acts.add(action);
    }
    
    /**<p>播放失败
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * 
     * private class MyErrorListener implements Player.OnErrorListener
     * {
     *     public boolean onError(Player Player, int what, int extra)
     *     {
     *         ..
     *         musicPlay.failed(position, "mediaPlayer exception");
     *         ..
     *     }
     * }
     * <pre>
     * @param pos 当前播放位置
     * @param errMsg 错误描述
     */
    public void failed(int pos, String errMsg)
    {
        Action action = new Action("failed");
        action.addProp("prg", String.valueOf(pos));
        action.addProp("errMsg", errMsg);
        acts.add(action);
    }
    
    /**<p>前后台切换暂停
     * <p>配合resume方法，可用于播放暂停的时长的统计
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * 
     * private class MyHomeKeyEventBroadCastReceiver extends BroadcastReceiver
     * {
     *     public void onReceive(Context context, Intent intent)
     *     {
     *         ..
     *         musicPlay.pause(position);
     *         ..
     *     }
     * }
     * <pre>
     * @param position 当前播放位置
     */
    public void pause(int position)
    {
        Action action = new Action("pause");
        action.addProp("prg", String.valueOf(position));
        acts.add(action);
    }
    
    /**<p>前后台切换回复
     * <p>示例:
     * <pre>
     * PlayerActivity.java
     * 
     * private class MyHomeKeyEventBroadCastReceiver extends BroadcastReceiver
     * {
     *     public void onReceive(Context context, Intent intent)
     *     {
     *         ..
     *         musicPlay.resume(position);
     *         ..
     *     }
     * }
     * <pre>
     * @param position 当前播放位置
     */
    public void resume(int position)
    {
        Action action = new Action("resume");
        action.addProp("prg", String.valueOf(position));
        acts.add(action);
  
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>添加扩展动作
     * @param pos 当前播放位置
     * @param extName 扩展动作名
     * @param duration 扩展时长
     */   
    public void addAction(int pos, String extName, int duration)
    {
        // Extension actions are named "ext_" plus the given name, e.g. addAction(5, "seek", 2)
        // queues ext_seek with prg=5 and duration=2.
        Action action = new Action("ext_"+extName);
        action.addProp("prg", String.valueOf(pos));
        action.addProp("duration", String.valueOf(duration));
        acts.add(action);
    }
    
    /**<p><b>可在播放过程中调用</b>
     * <p>添加扩展动作
     * @param pos 当前播放位置
     * @param extName 扩展动作名
     * @param duration 扩展时长
     * @param props 扩展动作的参数
     */   
    public void addAction(int pos, String extName, int duration, HashMap<String,String> props)
    {
        Action action = new Action("ext_"+extName);
        action.addProp("prg", String.valueOf(pos));
        action.addProp("duration", String.valueOf(duration));
        
        // Caller entries are added after prg and duration, and the props argument must not be
        // null.
        for(Map.Entry<String, String> p : props.entrySet())
        {
            action.addProp(p.getKey(), p.getValue());
        }
        acts.add(action);
    }

    @Override
    public Object bldMsg()
    {
        try
        {
            MusicPlayRequestProto.MusicPlayRequest.Builder builder = MusicPlayRequestProto.MusicPlayRequest.newBuilder();
            // Set by every block below that adds a field or actions; a non-empty props map alone
            // also triggers a request.
            boolean isChanged = false;
            
            if (songId != null && !songIdReported)
            {
                builder.setSongId(songId);
                isChanged = true;
                songIdReported = true;
            }
            if (albumId != null)
            {
                builder.setAlbumId(albumId);
                // Each one-shot field below is cleared once copied, so a request carries only
                // values set since the previous build.
                albumId = null;
                isChanged = true;
            }
            
            if (musicLength > 0)
            {
                builder.setLength(musicLength);
                musicLength = -1;
                isChanged = true;
            }
            
            if (bitStream != null)
            {
                builder.setBitStream(bitStream);
                bitStream = null;
                isChanged = true;
            }
            
            if (from != null)
            {
                builder.setFrom(from);
                from = null;
                isChanged = true;
            }
            
            if (station != null)
            {
                builder.setStationId(station);
                station = null;
                isChanged = true;
            }
            
            if (networkModel != null)
            {
                builder.setNetwork(networkModel.getId());
                networkModel = null;
                isChanged = true;
            }
            
            if (preMusicId != null)
            {
                builder.setPrePlayId(preMusicId);
                preMusicId = null;
                isChanged = true;
            }
            
            if (!acts.isEmpty())
            {
                for (Action a : acts)
                {
                    builder.addActions(RequestBuilder.buildAction(a));
                }
                // Actions are sent in queue order and then dropped.
                acts.clear();
                isChanged = true;
            }
            
            // With nothing pending, the method returns null without logging, unlike App.bldMsg.
            if (isChanged||(!props.isEmpty()))
            {
                if (getAppVersion() != null)
                    props.put("app_version", getAppVersion());
                // The run id, and the app version once complete, are written into props after the
                // caller's entries, replacing same-named keys. They are cleared along with the
                // rest, so they are added fresh on every request.
                props.put("app_run_id", appRunId);
                for (Map.Entry<String, String> entry : props.entrySet())
                {
                    CommonMsgProto.CommonMsg.Property.PropertyBuilder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    pBuilder.setKey(entry.getKey());
                    pBuilder.setValue(entry.getValue());
                    builder.addProps(pBuilder);
                }
                props.clear();
                // Uses the creation time, so every request of the session reports the same
                // currentTime.
                builder.setCurrentTime(timestamp);
                builder.setPlayId(id);
                
                // App id and widget id are optional here, unlike in Event, where the app id is
                // always set.
                if (appId!= null)
                {
                    builder.setAppId(appId);
                }
                if (widgetId != null)
                {
                    builder.setWidgetId(widgetId);
                }
                
                String startId = RequestBuilder.getStartId();
                // Start id and hardware type come from the tracker at build time.
                String hardwareType = AgnesTracker.getInstance().getHardwareType();
                builder.setStartId(startId);
                builder.setHardwareType(hardwareType);
                
                return builder.build();
            }
        }
        catch(Exception e)
        {
            // A failure is logged and returns null; fields and actions cleared before the failure
            // are lost.
            Logger.error(TAG, "", "Failed to build music play request" , e);
        }
        return null;
    }
}
