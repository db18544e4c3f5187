/*
 * Represents one widget in an app and acts as the factory for events, interactive events, video
 * plays and music plays tied to it. Each created object receives the app id, run id, version and
 * this widget's id. Custom properties gather in props until bldMsg turns them into a widget
 * request. That request carries the creation time, app and widget ids, the current start id and
 * hardware type, plus app_version and app_run_id. props is then emptied, so each build sends only
 * properties added since the previous one.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.log.Logger;
import com.letv.tracker2.msg.bean.Version;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class Widget extends RptMsg {
	private static final String TAG = "AgnesTracker_Widget";
	private int msglen;
	private String id;
	private String appId;
	private long timestamp;
	private Map<String, String> props;
	private Version appVer;
	private String appRunId;

	Widget(String appId, String appRunId, Version appVer, String widgetId) {
		this.msglen = 0;
		this.props = new HashMap<String, String>();
		this.appId = appId;
		this.appVer = appVer;
		this.id = widgetId;
		this.appRunId = appRunId;
		
		this.timestamp = System.currentTimeMillis();
	}

	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}
	
	/**
	 * appVer must be non-null here, since it is dereferenced without a check.
	 */
	public String getAppVersion() {
		return appVer.hasRequiredFields() ? appVer.toString() : null;
	}

    /**
     * Names that Key already defines are stored as "ERR:" + key, and a null value becomes an empty
     * string.
     */
    public void addProp(String key, String value) {
    	if(!Key.isExsited(key)){
    		props.put(key, value == null ? "" : value);
        }else{
        	props.put("ERR:"+key, value == null ? "" : value);	
        }
    	 
    }
    
    public void addProp(Key key, String value) {
    	 props.put(key.getKeyId(), value == null ? "" : value);
    }
    
    /**
     * Returns the live map, so changes made through it show up in the next bldMsg.
     */
    public Map<String, String> getProps(){
    	return props;
    }
	
	public Event createEvent(EventType type) {
		return new Event(appId, appRunId, appVer, id, type);
	}
	
	public ItvEvent createItvEvent(EventType type) {
		return new ItvEvent(appId, appRunId, appVer, id, type);
	}
	
	/**
	 * A type string that names a defined EventType is prefixed with "ERR:" before the event is
	 * created. The same rule applies to createItvEvent.
	 */
	public Event createEvent(String type) {
		if(!EventType.isExsited(type)){
    		return new Event(appId, appRunId, appVer, id, type);
        }else{
        	return new Event(appId, appRunId, appVer, id, "ERR:"+type);	
        }
	}
	
	public ItvEvent createItvEvent(String type) {
		if(!EventType.isExsited(type)){
    		return new ItvEvent(appId, appRunId, appVer, id, type);
        }else{
        	return new ItvEvent(appId, appRunId, appVer, id, "ERR:"+type);	
        }
	}
	
	public VideoPlay createVideoPlay() {
		return new VideoPlay(appId, appRunId, appVer, id);
	}
	
	public MusicPlay createMusicPlay() {
		return new MusicPlay(appId, appRunId, appVer, id);
	}
	
	/**
	 * startId and hardware type are read at build time, unlike VideoPlay, which reads them once at
	 * construction.
	 */
	@Override
	public Object bldMsg() {
		Iterator<Entry<String, String>> it;
		WidgetRequestProto.WidgetRequest request = null;
		try {
			WidgetRequestProto.WidgetRequest.WidgetRequestBuilder builder = WidgetRequestProto.WidgetRequest.newBuilder();
			builder.setCurrentTime(timestamp);
			builder.setAppId(appId);
			builder.setWidgetId(id);
			
			String startId = RequestBuilder.getStartId();
			String hardwareType = AgnesTracker.getInstance().getHardwareType();
			
			builder.setStartId(startId);
			builder.setHardwareType(hardwareType);
			
			if(getAppVersion() != null) {
				props.put("app_version", getAppVersion());
			}
			props.put("app_run_id", appRunId);
			
			it = props.entrySet().iterator();
			while (it.hasNext()) {
				com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder propertyBuilder = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.newBuilder();
				Map.Entry<String, String> e = it.next();
				propertyBuilder.setKey(e.getKey());
				propertyBuilder.setValue(e.getValue());
				builder.addProps(propertyBuilder);
			}
			// Cleared after copying, so app_version and app_run_id are re-added on every build,
			// while custom properties are sent only once.
			props.clear();
			request = builder.build();
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to build widget request", e);
			request = null;
		}
		return request;
	}
}
