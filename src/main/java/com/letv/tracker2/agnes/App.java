/*
 * Collects one app's tracking state (signed-in user, store, custom properties and a queue of
 * lifecycle actions such as run, ready, exit and login) and turns whatever is pending into an
 * AppRequest when bldMsg is called. Setter and action methods only record state. bldMsg drains
 * that state: it sends the user id and the store once per set, and clears the action list and the
 * property map, so each call reports only what changed since the previous one. Every instance gets
 * a random run id at construction. The Event, ItvEvent, Widget, VideoPlay and MusicPlay objects it
 * creates are given its id, that run id and the same Version object.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker2.enums.AppStore;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.log.Logger;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class App extends RptMsg
{
    private static final String TAG = "AgnesTracker_App";
    private String id;
    /**
     * Random UUID with its hyphens removed (32 hex characters), fixed for the object's life; it is
     * sent as the app_run_id property and passed to every object this App creates.
     */
    private String runId;
    private String userId;
    private int msglen = 0;
    /**
     * Construction time, not build time, so every AppRequest from this object reports the same
     * currentTime.
     */
    private long timestamp;
    private AppStore appStore;
    /**
     * True when a user id was set since the last bldMsg; bldMsg sends userId only then and resets
     * the flag, so each login is reported once.
     */
    private boolean userHolder = false;
    private boolean storeHolder = false;
    /**
     * Custom and reserved properties waiting for the next bldMsg. The map is emptied after each
     * build, so a property must be set again to appear in a later message, and a repeated key
     * keeps only its last value.
     */
    private Map<String, String> props = new HashMap<String, String>();
    /**
     * Lifecycle actions in call order; bldMsg copies them into the message and then clears the
     * list.
     */
    private List<Action> acts = new ArrayList<Action>();
    /**
     * The same object is passed to every child created here. Event and MusicPlay read it when they
     * build, so version info set through getVersion after they are created still appears in their
     * messages.
     */
    private Version version;
    
    /**
     * A caller-chosen id that AppType.isExsited or LeUIApp.isExsited accepts is stored with an
     * "ERR:" prefix. For example, "abc" would become "ERR:abc" in that case, which keeps it apart
     * from the predefined apps built by the enum constructors below.
     */
    App(String id)
    {
        if (AppType.isExsited(id) || LeUIApp.isExsited(id))
        {
            version = new Version();
            this.id = "ERR:"+id;
            this.runId = UUID.randomUUID().toString().replace("-", "");
        }
        else
        {
            version = new Version();
            this.id = id;
            this.runId = UUID.randomUUID().toString().replace("-", "");
        }
        this.timestamp = System.currentTimeMillis();
    }
    
    App(AppType appType)
    {
        version = new Version();
        this.id = appType.getAppId();
        this.runId = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();

    }
    
    App(LeUIApp app)
    {
        version = new Version();
        this.id = app.getId();
        this.runId = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();
    }
    
    public String getId()
    {
        return this.id;
    }
    
    public String getRunId()
    {
        return this.runId;
    }
    
    /**<p>获取App版本信息
     * @return App版本信息
     */
    public Version getVersion()
    {
        return version;
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之前的任意时刻可调用</b>
     * <p>设置userId<br>
     * 当前App是否已登录有效用户，若已登录输入当前App用户id，否则设置为null
     * @param userId 记录当前App的用户信息,如尚未登则置为null
     */
    public void setSignedUserId(String userId)
    {
        this.userId = userId;
        // Null clears the pending mark instead of sending an empty id, so signing out is not
        // reported through userId; logout reports it as an action instead.
        if (userId == null)
            this.userHolder = false;
        else
        {
            this.userHolder = true;
        }
    }
    
    public String getSignedUserId()
    {
        return this.userId;
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之前的任意时刻可调用</b>
     * <p>设置App市场<br>
     * 业务方可通过此方法指定本App所在市场信息
     * @param appStore 所在市场
     */
    public void setAppStore(AppStore appStore)
    {
        // The store is always marked pending, even when null. For a null store, bldMsg clears
        // that mark without sending a store.
        this.appStore = appStore;
        storeHolder = true;
    }
    
    public String getAppStore()
    {
        // bldMsg calls this only after checking appStore is non-null; the enum's toString is the
        // value sent.
        return this.appStore.toString();
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>设置应用渠道号<br>
     * 业务方可通过此方法指定本App的具体渠道信息
     * <p>若不指定，不上传渠道信息
     * @param channel 应用所在渠道
     * @see setAppStore(AppStore appStore)
     */
    public void setChannel(String channel)
    {
        // A null channel is ignored, which leaves any channel set earlier in place for the next
        // build.
        if (channel != null)
        {
            props.put("channel", channel);
        }
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>设置App启动来源
     * @param startFrom App来源
     */
    public void setStartFrom(String startFrom)
    {
        if (startFrom != null)
        {
            props.put("startFrom", startFrom);
        }
    }
    
    /**<p><b>任意时刻可调用</b>
     * <p>设置用户或程序促成事件的方式
     * @param sourceType 触发事件的方式
     */
    public void setTriggerSource(TriggerSourceType sourceType)
    {
        // Shares the props map, so the trigger source is sent with the next bldMsg like any other
        // property and is dropped after it.
        props.put("agnes_triggersource", sourceType.getId()); 
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * <p>示例:
     * <pre>
     * App app = AgnesTracker.getInstance().createApp();
     * app.addProp("key", "value");
     * <pre>
     * @param key Agnes保留参数,用户扩展将添加key"ERR:"以示区分
     */
    public void addProp(String key, String value)
    {
        // A key that Key.isExsited reports as reserved is stored as "ERR:"+key, so a free-form key
        // cannot overwrite a reserved property. A null value becomes "", e.g. addProp("color",
        // null) stores color="".
        if (!Key.isExsited(key))
        {
            props.put(key, value == null ? "" : value);
        }
        else
        {
            props.put("ERR:" + key, value == null ? "" : value);
        }
        
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * <p>示例:
     * <pre>
     * App app = AgnesTracker.getInstance().createApp();
     * app.addProp(Key.KEY_N, value);
     * <pre>
     * @param key Agnes保留参数
     */
    public void addProp(Key key, String value)
    {
        // Reserved keys go in under their own getKeyId value with no prefix; a null value is
        // stored as "".
        props.put(key.getKeyId(), value == null ? "" : value);
    }
    
 
 
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * <p>示例:
     * <pre>
     * App app = AgnesTracker.getInstance().createApp();
     * app.addStats("key", "value");
     * <pre>
     * @param key 扩展参数，用户扩展将添加key"ERR:"以示区分
     */
    public void addStats(String key, String value)
    {
        // Stats share the props map under a "stats_" prefix, e.g. addStats("fps", "30") stores
        // stats_fps=30. A reserved key becomes "ERR:stats_"+key.
        if (!Key.isExsited(key))
        {
            props.put("stats_"+key, value == null ? "" : value);
        }
        else
        {
            props.put("ERR:stats_" + key, value == null ? "" : value);
        }
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * <p>示例:
     * <pre>
     * App app = AgnesTracker.getInstance().createApp();
     * app.addStats(Key.KEY_N, "value");
     * <pre>
     * @param key Agnes保留参数
     */
    public void addStats(Key key, String value)
    {
        props.put("stats_"+key.getKeyId(), value == null ? "" : value);
    }
    
    /**
     * Returns the live map, not a copy; entries added through it are sent and then cleared by the
     * next bldMsg.
     */
    public Map<String, String> getProps()
    {
        return props;
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>发送消息记录App启动事件
     * <p>示例:
     * <pre>
     * MainActivity.java
     * protected void onCreate(...)
     * {
     *     ... 
     *     app.run();
     *     ...
     * }
     * <pre>
     *@see ready()
     */
    public void run()
    {
        // Actions only queue here; nothing is sent until bldMsg drains acts.
        Action action = new Action("run");
        acts.add(action);
    }
    
    /**<p>发送消息记录App完成初始化事件
     * <p>示例:
     * <pre>
     * MainActivity.java
     * protected void onCreate(...)
     * {
     *     ... 
     *     app.run();
     *     ...
     *     createIcon();
     *     registLstn();
     *     bindServs();
     *     ... 
     *     app.ready();
     *     ...
     * }
     * <pre>
     */
    public void ready()
    {
        Action action = new Action("ready");
        acts.add(action);
    }
    
    /**<p>发送消息记录App deactive事件
     * <p>deactive
     */
    public void deactive()
    {
        Action action = new Action("deactive");
        acts.add(action);
    }
    
    /**<p>发送消息记录App deactive事件
     * <p>deactive
     * @param des 描述
     */
    public void deactive(String des)
    {
        Action action = new Action("deactive");
        action.setDes(des);
        acts.add(action);
    }
    
    /**<p>发送消息记录App退出/关闭事件
     * <p>exit
     */
    public void exit()
    {
        Action action = new Action("exit");
        acts.add(action);
    }
    
    /**<p>发送消息记录App退出/关闭事件
     * <p>exit
     * @param des 描述
     */
    public void exit(String des)
    {
        Action action = new Action("exit");
        action.setDes(des);
        acts.add(action);
    }
    
    /**<p>发送消息记录App用户登入信息
     * <p>login
     * @param userId 用户id
     */
    public void login(String userId)
    {
        // Queues the login action with the user id as its description and also marks the id
        // pending, so the next bldMsg sends both.
        Action action = new Action("login");
        action.setDes(userId);
        acts.add(action);
        setSignedUserId(userId);
    }
    
    /**<p>发送消息记录App用户登出信息
     * <p>logout
     */
    public void logout()
    {
        Action action = new Action("logout");
        // The description is read before setSignedUserId(null) clears the id, so the action names
        // the user who logged out; with no user signed in it is null.
        action.setDes(getSignedUserId());
        acts.add(action);
        setSignedUserId(null);
    }
    
    /**<p>创建一个事件
     * @param eventType 事件类型
     * @return 事件实例
     */
    public Event createEvent(EventType eventType)
    {
        // The event records this app's id, run id and the shared Version at creation.
        return new Event(this.id, runId, version, eventType);
    }
 
    
    /**<p><b>注意:创建间隔时长事件，如senditv不大于0，将获取null</b>
     * <p>创建一个发送间隔为senditv的批量事件
     * @param eventType 事件类型
     * @return ItvEvent实例，当sendItv不大于0时，将返回null
     */
    public ItvEvent createItvEvent(EventType eventType)
    {
        // ItvEvent needs the tracker's send interval. With 0 or a negative value this logs and
        // returns null, so callers must check the result for null.
        long snditv = AgnesTracker.getInstance().getSendItv();
        if (snditv > 0)
        {
            return new ItvEvent(id,runId,version,eventType);
        }
        Logger.log(TAG, "", "createItvEvent error,snditv:"+snditv+",please pass senditv parameter in Agnes getInstance");
        return null;
    }
    
    public Event createEvent(String eventType)
    {
        // Event ids that EventType.isExsited reports as predefined are renamed with an "ERR:"
        // prefix, so a string event cannot pose as a typed one; the EventType overload passes ids
        // through unchanged.
        if (!EventType.isExsited(eventType))
        {
            return new Event(this.id,runId,version,eventType);
        }
        else
        {
            return new Event(this.id,runId,version,"ERR:"+eventType);
        }
    }
    
    /**<p><b>注意:创建间隔时长事件，如senditv不大于0，将获取null</b>
     * <p>创建一个发送间隔为senditv的批量事件
     * @param eventType 事件类型
     * @return ItvEvent实例，当sendItv不大于0时，将返回null
     */
    public ItvEvent createItvEvent(String eventType)
    {
        long snditv = AgnesTracker.getInstance().getSendItv();
        if (snditv > 0)
        {
            // Runs the same interval check first, then applies the same "ERR:" rename as
            // createEvent(String).
            if (!EventType.isExsited(eventType))
            {
                return new ItvEvent(id,runId,version,eventType);
            }
            else
            {
                return new ItvEvent(id,runId,version,"ERR:"+eventType);
            }
        }
        Logger.log(TAG, "", "createItvEvent error,snditv:"+snditv+",please pass senditv parameter in Agnes getInstance");
        return null;
    }
 
    
    /**<p>创建一个组件
     * <p>只具备生成具有相同组件id的事件功能
     * @param widgetId 组件id
     * @return  创建好的组件实例
     */
    public Widget createWidget(String widgetId)
    {
        return new Widget(this.id, runId, version , widgetId);
    }
    
    public VideoPlay createVideoPlay()
    {
        return new VideoPlay(this.id,runId, version);
    }
    
    public MusicPlay createMusicPlay()
    {
        return new MusicPlay(this.id,runId, version);
    }

    @Override
    public Object bldMsg()
    {
        try
        {
            // Set by each block below that adds content. With no change and no complete version,
            // no message is built at all.
            boolean isChanged = false;
            AppRequestProto.AppRequest.Builder builder = AppRequestProto.AppRequest.newBuilder();
            // The user id is sent once per setSignedUserId or login; clearing the mark here keeps
            // later messages from repeating it.
            if (userHolder)
            {
                builder.setUserId(userId);
                userHolder = false;
                isChanged = true;
            }
            
            if (storeHolder)
            {
                storeHolder = false;
                if (appStore != null)
                {
                    builder.setAppStore(getAppStore());
                    isChanged = true;
                }
            }
           
            if (!acts.isEmpty())
            {
                // Actions are added in the order they were queued, then cleared so each is sent
                // once.
                for (Action a : acts)
                {
                    builder.addActions(RequestBuilder.buildAction(a));
                }
                acts.clear();
                isChanged = true;
            }
            
            if (!props.isEmpty())
            {
                // HashMap iteration order is not stable, so property order in the message carries
                // no meaning; the map is cleared afterwards.
                for (Map.Entry<String, String> entry : props.entrySet())
                {
                    CommonMsgProto.CommonMsg.Property.PropertyBuilder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                    pBuilder.setKey(entry.getKey());
                    pBuilder.setValue(entry.getValue());
                    builder.addProps(pBuilder);
                }
                props.clear();
                isChanged = true;
            }
            
            //有变更或有版本信息时才上传
            if (isChanged||(version.hasRequiredFields()))
            {
                // A complete version alone is enough to force a message, so once the version is
                // filled, every bldMsg call returns a non-null request even with nothing else
                // pending.
                if (version.hasRequiredFields())
                {
                    builder.setAppVersion(RequestBuilder.buildVersion(version));
                }
                // These fields repeat on every message: the creation timestamp, the app id, the
                // app_run_id property, and the start id and hardware type, which are read fresh at
                // build time.
                builder.setCurrentTime(timestamp);
                builder.setAppId(id);
                CommonMsgProto.CommonMsg.Property.PropertyBuilder running = CommonMsgProto.CommonMsg.Property.newBuilder();
                running.setKey("app_run_id");
                running.setValue(runId);
                builder.addProps(running);
                
                String startId = RequestBuilder.getStartId();
                String hardwareType = AgnesTracker.getInstance().getHardwareType();
                builder.setStartId(startId);
                builder.setHardwareType(hardwareType);
                return builder.build();
            }
            else
            {
                // Nothing is pending and the version is incomplete, so this only logs and then
                // falls through to return null.
                Logger.log(TAG, "", "app:" + id + ",empty message");
            }
        }
        catch(Exception e)
        {
            // Any exception during building is logged and yields null. State already drained
            // before the failure, such as cleared actions, is not restored.
            Logger.error(TAG, "", "failed to build app request", e);
        }
        return null;
    }
}
