/*
 * Records one tracked event and builds it into an EventRequest: its id, owning app id and run id,
 * optional widget and push ids, a result, and a property map. The package-private constructors
 * take the app id, run id and a shared Version from the creator, and fix the event's timestamp at
 * construction. bldMsg adds the app version and run id to the properties, sends them and empties
 * the map. A second build therefore carries only the fixed fields and those two properties.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.EventResult;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.log.Logger;
import com.letv.tracker2.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

public class Event extends RptMsg
{
    private static final String TAG = "AgnesTracker_Event";
    private String id;
    private String appId;
    private String appRunId;
    private Version appVer;
    private String widgetId;
    private String pushId;
    /**
     * Creation time; every build reports this, not the time of sending.
     */
    private long timestamp;
    private EventResult result;
    private Map<String, String> props = new HashMap<String, String>();
    private int msglen = 0;
    /**
     * Stores the predefined event's id from getEventId; the String constructors store the given id
     * as is, after App has prefixed reserved names.
     */
    Event(String appId,String appRunId ,Version appVer,EventType eventType)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.id = eventType.getEventId();
        this.timestamp = System.currentTimeMillis();
        this.appRunId = appRunId;
    }
    
    Event(String appId,String appRunId,Version appVer,String eventType)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.id = eventType;
        this.timestamp = System.currentTimeMillis();
        this.appRunId = appRunId;
    }

    Event(String appId,String appRunId,Version appVer,String widgetId, EventType eventType)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.widgetId = widgetId;
        this.id = eventType.getEventId();
        this.timestamp = System.currentTimeMillis();
        this.appRunId = appRunId;
    }
    
    Event(String appId,String appRunId,Version appVer,String widgetId, String eventType)
    {
        this.appId = appId;
        this.appVer = appVer;
        this.widgetId = widgetId;
        this.id = eventType;
        this.timestamp = System.currentTimeMillis();
        this.appRunId = appRunId;
    }
    
    public long getTimestamp()
    {
        return this.timestamp;
    }

    public String getId()
    {
        return id;
    }
    
    public String getAppId()
    {
        return this.appId;
    }
    
    public String getAppVersion()
    {
        // Null until the shared Version has its required fields, so the version is omitted rather
        // than sent half-filled.
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }
    
    public String getWidgetId()
    {
        return this.widgetId;
    }
    
    /**<p><b>任意时刻可调用</b>
     * <p>设置推送Id
     * @param pushId 推送id
     */
    public void setPushId(String pushId)
    {
        this.pushId = pushId;
    }
    
    public String getPushId()
    {
        return this.pushId;
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>变更结果反馈
     * @param result 事件结果
     */
    public void setResult(EventResult result)
    {
        this.result = result;
    }
    
    public String getResult()
    {
        // Null when no result was set; bldMsg then leaves the result field out.
        return this.result != null ? this.result.getId() : null;
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>设置具体的操作方式
     * @param op 具体操作类型
     */
    public void setOperationMethod(Operation op)
    {
        props.put("op", op.getId());
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <p>设置用户或程序促成事件的方式
     * @param sourceType 触发事件的方式
     */
    public void setTriggerSource(TriggerSourceType sourceType)
    {
        props.put("agnes_triggersource", sourceType.getId());
        
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * @param key Agnes保留参数,用户扩展将添加key"ERR:"以示区分
     */
    public void addProp(String key, String value)
    {
        // Keys reserved per Key.isExsited get an "ERR:" prefix, and null values become "", the
        // same rule as App.addProp.
        if (!Key.isExsited(key))
            props.put(key, value == null ? "" : value);
        else
            props.put("ERR:" + key, value == null ? "" : value);
    }
    
    /**<p><b>在生成给应用程序发送或接收消息的实体类之后不可调用</b>
     * <P>添加扩展参数
     * @param key Agnes保留参数
     */
    public void addProp(Key key, String value)
    {
        props.put(key.getKeyId(), value == null ? "" : value);
    }
    
    public Map<String, String> getProps()
    {
        // Returns the live map; changes made through it go into the next build and are then
        // cleared.
        return this.props;
    }

    @Override
    public Object bldMsg()
    {
        EventRequestProto.EventRequest result;
        try
        {
            EventRequestProto.EventRequest.EventRequestBuilder builder = EventRequestProto.EventRequest.newBuilder();
            
            builder.setCurrentTime(this.timestamp);
            builder.setEventId(id);
            builder.setAppId(this.appId);
            String startId = RequestBuilder.getStartId();
            // Start id and hardware type are read at build time, not at creation, so they reflect
            // the tracker's state when the message is made.
            String hardwareType = AgnesTracker.getInstance().getHardwareType();
            builder.setStartId(startId);
            builder.setHardwareType(hardwareType);
            if (widgetId!= null)
            {
                builder.setWidgetId(this.widgetId);
            }
            if (this.pushId != null)
            {
                builder.setPushId(this.pushId);
            }
            if (getResult() != null)
            {
                builder.setResult(getResult());
            }
            if (getAppVersion() != null )
            {
                // These two keys are written after the caller's properties, so they replace any
                // same-named entries set through addProp.
                props.put("app_version", getAppVersion());
            }
            props.put("app_run_id", appRunId);
            
            for (Map.Entry<String, String> entry : props.entrySet())
            {
                CommonMsgProto.CommonMsg.Property.PropertyBuilder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
                pBuilder.setKey(entry.getKey());
                pBuilder.setValue(entry.getValue());
                builder.addProps(pBuilder);
            }
            // Because the map is cleared here, a rebuilt event (for example one retried by Batch)
            // loses its custom properties.
            props.clear();
            result = builder.build();
        }
        catch (Exception e)
        {
            Logger.error(TAG,"","Failed to build event request" , e);
            // Any failure is logged and reported to the caller as null.
            return null;
        }
        return result;
    }

 
}
