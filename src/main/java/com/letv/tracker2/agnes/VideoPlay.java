/*
 * Tracks one video play session as a protobuf play request that is reported in pieces. The
 * constructor seeds the builder with a random id, the creation time, the app and widget ids, a
 * start id and the hardware type. Setters fill request fields and two property maps: props holds
 * values meant for one report, and props2 holds session values that are resent every time. The
 * action methods append timed actions. Any change raises the dirty flag mupdate. bldMsg then folds
 * both maps into a request and clears the per-report parts; when nothing changed it returns null.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.enums.UserType;
import com.letv.tracker2.log.Logger;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.ralreren.common.base.VideoPlay.BufferCause;
import com.ralreren.common.base.VideoPlay.PlayStart;
import com.ralreren.common.base.VideoPlay.PlayType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public final class VideoPlay extends RptMsg {
	private static final String TAG = "AgnesTracker_VideoPlay";
	private String id;
	private String appId;
	private long timestamp;
	private String videoId;
	private int videoLength;
	private PlayType type;
	private String from;
	private String bitStream;
	private String url;
	private String station;
	private Map<String, String> props;
	private Map<String, String> props2;
	private UserType userType;
	private String playerVersion;
	/**
	 * Builds up the request across reports. Fields such as playId, vid and url stay set between
	 * builds, while actions, props and from are cleared by bldMsg.
	 */
	private PlayRequestProto.PlayRequest.Builder requestBuilder;
	private String appRunId;
	private  String widgetId;
	private NetworkModel networkModel;
	private int heartCount;
	private Version appVer;
	private String liveId;
	// 客户端聚合时使用
	private boolean mupdate;
	/**
	 * These rpt_ fields hold the last values of url, vid, type and stream (length is held
	 * separately). A setter raises mupdate only when its new value differs from the remembered
	 * one, so setting the same url twice marks the play dirty once.
	 */
	private String rpt_url;
	private String rpt_videoId;
	/**
	 * Starts at -1, which setVideoLength never accepts, so the first accepted length always counts
	 * as a change.
	 */
	private int rpt_videoLength = -1;
	private String rpt_type;
	private String rpt_bitStream;
	
	public String getId() {
		return id;
	}

	public String getAppId() {
		return appId;
	}
	
	public String getWidgetId(){
		return widgetId;
	}

	/**
	 * Stored in props2 under "caller". A null value, or one equal to what is already stored, is
	 * ignored.
	 */
	public void setCaller(String caller){
		addProp2("caller", caller);
	}
	
	/**
	 * Returns null when appVer is null or lacks its required fields.
	 */
	public String getAppVersion() {
		String version = null;
		if((appVer != null) && (appVer.hasRequiredFields())) {
			version = appVer.toString();
		}
		return version;
	}
	
	/**
	 * The play id is a random UUID with its four dashes removed, which leaves 32 characters.
	 * startId and hardwareType are read once here, so later changes in their sources never reach
	 * this play. app_version and app_run_id go into props2, which bldMsg never empties, so every
	 * report carries them.
	 */
	VideoPlay(String appId, String appRunId, Version appVer) {
		this.videoLength = -1;
		this.props = new HashMap<String, String>();
		this.props2 = new HashMap<String, String>();

		this.requestBuilder = PlayRequestProto.PlayRequest.newBuilder();
		this.appId = appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		this.id = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
		
		rpt_videoId = "";
		rpt_type = "";
		rpt_bitStream = "";
		rpt_url = "";
		mupdate = false;
			
		requestBuilder.setCurrentTime(timestamp);
		requestBuilder.setPlayId(this.id);
		if (appId != null) {
			requestBuilder.setAppId(appId);
		}

		if(this.widgetId != null) {
			requestBuilder.setWidgetId(this.widgetId);
		}
		
		String startId = RequestBuilder.getStartId();
		String hardwareType = AgnesTracker.getInstance().getHardwareType();
		
		requestBuilder.setStartId(startId);
		requestBuilder.setHardwareType(hardwareType);
		
		if(getAppVersion() != null) {
			props2.put("app_version", getAppVersion());
		}
		props2.put("app_run_id", this.appRunId);
	}

	/**
	 * Same as the three-argument constructor, except that widgetId is assigned before the builder
	 * is seeded. A non-null widgetId is therefore written into the request.
	 */
	VideoPlay(String appId, String appRunId, Version appVer, String widgetId) {
		this.videoLength = -1;
		this.props = new HashMap<String, String>();
		this.props2 = new HashMap<String, String>();

		this.widgetId = widgetId;
		this.requestBuilder = PlayRequestProto.PlayRequest.newBuilder();
		this.appId = appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		this.id = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
		
		rpt_videoId = "";
		rpt_type = "";
		rpt_bitStream = "";
		rpt_url = "";
		mupdate = false;
			
		requestBuilder.setCurrentTime(timestamp);
		requestBuilder.setPlayId(this.id);
		if (appId != null) {
			requestBuilder.setAppId(appId);
		}

		if(this.widgetId != null) {
			requestBuilder.setWidgetId(this.widgetId);
		}
		
		String startId = RequestBuilder.getStartId();
		String hardwareType = AgnesTracker.getInstance().getHardwareType();
		
		requestBuilder.setStartId(startId);
		requestBuilder.setHardwareType(hardwareType);
		
		if(getAppVersion() != null) {
			props2.put("app_version", getAppVersion());
		}
		props2.put("app_run_id", this.appRunId);
	}

	public String getVideoId() {
		return videoId;
	}

	/**
	 * A null value is ignored. The builder receives every non-null value, but mupdate is raised
	 * only when the value differs from rpt_videoId.
	 */
	public void setVideoId(String videoId) {
		if (videoId != null) {
			this.videoId = videoId;
			requestBuilder.setVid(this.videoId);
			
			if(!rpt_videoId.equals(videoId)){
				mupdate = true;
				rpt_videoId = videoId;
			}
		}
	}

	public int getVideoLength() {
		return videoLength;
	}

	/**
	 * Only values of 0 or more are accepted, so -1 and other negatives leave the length unchanged.
	 * The play is marked dirty only when the length differs from rpt_videoLength.
	 */
	public void setVideoLength(int videoLength) {
		if (videoLength > -1) {
			this.videoLength = videoLength;
			requestBuilder.setLength(this.videoLength);
			
			if(this.videoLength != rpt_videoLength){
				mupdate = true;
				rpt_videoLength = videoLength;
			}
		}
	}

	/**
	 * The request carries type.getId(), and change detection compares those id strings.
	 */
	public void setType(PlayType type) {
		if (type != null) {
			this.type = type;
			String t = this.type.getId();
			requestBuilder.setType(t);
			
			if(!rpt_type.equals(t)){
				mupdate = true;
				rpt_type = t;
			}
		}

	}

	public String getBitStream() {
		return bitStream;
	}

	/**
	 * Stores the enum's toString() text. Calling the String overload with the same text afterwards
	 * therefore counts as no change.
	 */
	public void setBitStream(StreamType bitStream) {
		if (bitStream != null) {
			this.bitStream = bitStream.toString();
			requestBuilder.setStream(this.bitStream);
			if(!rpt_bitStream.equals(this.bitStream)){
				mupdate = true;
				rpt_bitStream = this.bitStream;
			}
		}
	}
	
	public void setBitStream(String bitStream) {
		if (bitStream != null) {
			this.bitStream = bitStream;
			requestBuilder.setStream(this.bitStream);
			if(!rpt_bitStream.equals(this.bitStream)){
				mupdate = true;
				rpt_bitStream = this.bitStream;
			}
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		if (url != null) {
			this.url = url;
			requestBuilder.setUrl(this.url);
			if(!rpt_url.equals(this.url)){
				mupdate = true;
				rpt_url = this.url;
			}
		}
	}

	public String getFrom() {
		return from;
	}

	/**
	 * Unlike the vid or url setters, any non-null value marks the play dirty, even when it is
	 * unchanged. bldMsg clears from in both the builder and this field after each build, so it
	 * goes out in the next report only.
	 */
	public void setFrom(String from) {
		if (from != null) {
			mupdate = true;
			this.from = from;
			requestBuilder.setFrom(this.from);
		}
	}

	public String getPlayerVersion() {
		return playerVersion;
	}

	/**
	 * Always marks the play dirty. The value goes through addProp into props, which bldMsg
	 * empties, so it appears in one report unless set again.
	 */
	public void setPlayerVersion(String playerVersion) {
		if (playerVersion != null) {
			mupdate = true;
			this.playerVersion = playerVersion;
			addProp("version", this.playerVersion);
		}
	}

	public String getStation() {
		return station;
	}

	/**
	 * Updates props2 only. The station field read by getStation is set by switchStation.
	 */
	public void setStation(String station) {
		addProp2("stationId", station);
	}

	public String getLiveId() {
		return liveId;
	}

	/**
	 * Writes props2 only, so getLiveId keeps returning the liveId field, which nothing shown
	 * assigns.
	 */
	public void setLiveId(String liveId) {
		addProp2("liveId", liveId);
	}

	/**
	 * Goes into props through addProp, so it is sent once. bldMsg then resets userType to null.
	 */
	public  void setUserType(UserType type){
		if (type != null) {
			mupdate = true;
			this.userType = type;
			addProp("userType", this.userType.toString());
		}
	}
	
	/**
	 * Writes props2 only. The networkModel field read by getNetworkModel is set only by
	 * switchNetworkModel.
	 */
	public  void setNetworkModel(NetworkModel model){
		if(model !=null){
			addProp2(Key.networkType, model.getId());
		}
	}

	public void setProductCode(String productCode) {
		addProp2("pcode", productCode);
	}
	
	public void setAuid(String auid) {
		addProp2(Key.auid, auid);
	}

	public void setChannelId(String channelId){
		addProp2("channel_id", channelId);
	}

	public void setAlbumId(String albumId){
		addProp2("album_id", albumId);
	}
	
	public void setSubjectId(String subjectId){
		addProp2("subject_id", subjectId);
	}

	public void setAdType(String type){
		addProp2("is_ad", type);
	}

	public void setMemberType(String type){
		addProp2("vip_type", type);
	}
	
	public void setPayType(String type){
		addProp2("payment", type);
	}

	public void setPush(String push){
		addProp2("push_type", push);
	}

	public void setCdeAppId(String id) {
		addProp2("cde_id", id);
	}

	public void setCdeVersion(String ver) {
		addProp2("cde_version", ver);
	}
	
	public void setInvokePlayType(String invokePlayType) {
		addProp2("ipt", invokePlayType);
	}
	
	public String getType() {
		// Returns null until setType is called with a non-null type.
		return type != null ? type.getId() : null;
	}

	//for customized properties key
	public void addProp(String key, String value) {
		// Always marks the play dirty, even for an unchanged value. A key that Key already defines
		// is stored as "ERR:" + key, and a null value becomes an empty string. Entries land in
		// props, which bldMsg clears after each build.
		mupdate = true;
		if (!Key.isExsited(key)) {
			props.put(key, value == null ? "" : value);
		} else {
			props.put("ERR:" + key, value == null ? "" : value);
		}
	}

	//for standard Key 
	public void addProp(Key key, String value) {
		// A standard key is stored under key.getKeyId() in props2, where it persists across
		// reports. This always marks the play dirty.
		mupdate = true;
		props2.put(key.getKeyId(), value == null ? "" : value);
	}

	//for customized properties key
	private void addProp2(String key, String value) {
		// Null values and values equal to the one stored under the same key are skipped, so
		// repeated setter calls with the same value leave mupdate alone. Names Key already defines
		// get the "ERR:" prefix, as in addProp.
		if (value != null && !value.equals(props2.get(key))) {
			mupdate = true;
			if (!Key.isExsited(key)) {
				props2.put(key, value == null ? "" : value);
			} else {
				props2.put("ERR:" + key, value == null ? "" : value);
			}
		}
	}

	//for standard Key 
	private void addProp2(Key key, String value) {
		// Change-checked like the String overload, but stored under key.getKeyId() with no prefix.
		// A null key or null value is ignored.
		if (key != null && value != null) {
			String k = key.getKeyId();
			if (!value.equals(props2.get(k))) {
				mupdate = true;
				props2.put(key.getKeyId(), value == null ? "" : value);
			}
		}
	}
	
	public String getUserType(){
		// Returns null after any bldMsg call, which clears userType.
		return userType!= null ? userType.getId() : null ;
	}
	
	public String getNetworkModel(){
		return networkModel!= null ? networkModel.getId() : null ;
	}
	
	/**
	 * Converts the action with RequestBuilder.buildAction and appends it to the builder. Actions
	 * accumulate until bldMsg clears them, so each report carries only the actions added since the
	 * previous build.
	 */
	private void addAction(Action action) {
		mupdate = true;
		com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action actionProto = RequestBuilder
				.buildAction(action);
		requestBuilder.addActions(actionProto);
	}

	/**
	 * 启动
	 */
	public void launch() {
		addAction(new Action("launch"));
	}

	/**
	 * 初始化开始
	 */
	public void startInit() {
		addAction(new Action("start_init"));
	}
	
	/**
	 * 二次初始化开始
	 */
	public void midstartInit() {
		addAction(new Action("mid_start_init"));
	}
	
	/**
	 * 初始化结束
	 */
	public void endInit() {
		addAction(new Action("end_init"));
	}
	
	/**
	 * 开始请求用户中心对接口
	 */
	public void startUserCenter() {
		addAction(new Action("start_user_center"));
	}
	
	/**
	 * 结束请求用户中心对接口
	 */
	public void endUserCenter() {
		addAction(new Action("end_user_center"));
	}
	
	/**
	 * 开始请求剧场对链
	 */
	public void startTheatreChain() {
		addAction(new Action("start_theatre_chain"));
	}
	
	/**
	 * 结束请求剧场对链
	 */
	public void endTheatreChain() {
		addAction(new Action("end_theatre_chain"));
	}
	
	/**
	 * 请求生动广告
	 */
	public void startAD() {
		addAction(new Action("start_ad"));
	}
	
	/**
	 * 结束请求生动广告
	 */
	public void endAD() {
		addAction(new Action("end_ad"));
	}
	
	/**
	 * 选源开始
	 */
	public void startMediaSource() {
		addAction(new Action("start_media_source"));
	}
	
	/**
	 * 选源结束
	 */
	public void endMediaSource() {
		addAction(new Action("end_media_source"));
	}
	
	/**
	 * 开始请求GSLB
	 */
	public void startGslb() {
		addAction(new Action("start_gslb"));
	}
	
	/**
	 * 结束请求GSLB
	 */
	public void endGslb() {
		addAction(new Action("end_gslb"));
	}
	
	/**
	 * 开始请求Cload
	 */
	public void startCload() {
		addAction(new Action("start_cload"));
	}
	
	/**
	 * 结束请求Cload
	 */
	public void endCload() {
		addAction(new Action("end_cload"));
	}
	
	/**
	 * 开始播放
	 */
	public void startPlay(PlayStart startType) {
		// Nothing is recorded when startType is null.
		if ((startType != null)) {
			Action action = new Action("start_play");
			action.addProp("startType", startType.toString());
			addAction(action);
		}
	}

	/**
	 * 中间播放数据
	 * @param playProgress 播放进度
	 * @param startType 点击方式
	 */
	public void midPlay(int playProgress, PlayStart startType) {
		// Recorded if either a non-negative progress or a start type is given, and each is added
		// only when present. For example, midPlay(-1, null) records nothing, while midPlay(30,
		// null) records progress 30 without startType.
		if ((playProgress >= 0) || (startType != null)) {
			Action action = new Action("mid_play");
			if (playProgress >= 0) {
				action.addProp("progress", Integer.toString(playProgress));
			}
			if (startType != null) {
				action.addProp("startType", startType.toString());
			}
			
			addAction(action);
		}
	}

	/**
	 * 码流切换
	 * @param bitStream 码流
	 */
	public void switchBitStream(StreamType bitStream) {
		// Also calls setBitStream, so the request's stream field follows the switch and the action
		// and field agree.
		if (bitStream != null) {
			Action action = new Action("switch_bitStream");
			action.addProp("bitStream", bitStream.toString());
			setBitStream(bitStream);
			addAction(action);
		}
	}
	
	public void switchBitStream(String bitStream) {
		if (bitStream != null) {
			Action action = new Action("switch_bitStream");
			action.addProp("bitStream", bitStream);
			setBitStream(bitStream);
			addAction(action);
		}
	}

	/**
	 * Sets the station field, which setStation does not, and also stores it in props2 under
	 * stationId.
	 */
	public void switchStation(String station) {
		if (station != null) {
			Action action = new Action("switch_station");
			action.addProp("stationId", station);
			this.station = station;
			addProp2("stationId", this.station);
			addAction(action);
		}
	}

	/**
	 * The action is recorded even when model is null, just without a networkModel prop. Only a
	 * non-null model replaces the stored one.
	 */
	public void switchNetworkModel(NetworkModel model){
		Action action = new Action("switch_network_model");
		
		if (model != null) {
			action.addProp("networkModel", model.getId());
			this.networkModel = model;
		}
		
		addAction(action);
	}
	/**
	 * 播放心跳
	 * @param prg 播放进度
	 * @param interval 播放时间间隔
	 */
	public void sendHeartbeat(int prg, int interval) {
		// heartCount is never reset, so it numbers heartbeats across the whole play. The third
		// call sends heartCount 3, even if reports were built in between.
		Action action = new Action("heartbeat");
		action.addProp("prg", String.valueOf(prg));
		action.addProp("interval", String.valueOf(interval));
		heartCount += 1;
		action.addProp("heartCount", String.valueOf(heartCount));
		addAction(action);
	}

	/**
	 * 跳转到特定位置
	 * @param from 起始位置
	 * @param to 终止位置
	 * @param operation  操作类型 
	 */
	public void moveTo(int from, int to, Operation operation) {
		// The op prop is added only for a non-null operation.
		Action action = new Action("move_to");
		action.addProp("from", String.valueOf(from));
		action.addProp("to", String.valueOf(to));
		if (operation != null) {
			action.addProp("op", operation.getId());
		}
		
		addAction(action);
	}

	/**
	 * 卡顿
	 * @param prg 播放进度
	 * @param middle 卡顿原因
	 */
	public void beginBuffer(int prg, BufferCause middle) {
		Action action = new Action("beginBuffer");
		action.addProp("prg", String.valueOf(prg));
		if (middle != null) {
			action.addProp("cause", middle.getId());
		}
		addAction(action);
	}

	/**
	 * 卡顿结束
	 */
	public void endBuffer() {
		Action action = new Action("endBuffer");
		addAction(action);
	}

	/**
	 * 播放取消(播放结束前主动停止播放)
	 * @param prg 播放进度
	 */
	public void cancel(int prg) {
		Action action = new Action("cancel");
		action.addProp("prg", String.valueOf(prg));
		addAction(action);
	}
	
	/**
	 * 播放完成
	 */
	public void finish() {
		Action action = new Action("finish");
		addAction(action);
	}

	/**
	 * 播放失败
	 * @param prg 播放进度
	 * @param cause 播放失败原因
	 */
	public void failed(int prg, FailedCause cause) {
		Action action = new Action("failed");
		action.addProp("prg", String.valueOf(prg));
		if (cause != null) {
			action.addProp("cause", cause.getId());
		}
		addAction(action);
	}

	public void failed(int prg, String cause) {
		Action action = new Action("failed");
		action.addProp("prg", String.valueOf(prg));
		if (cause != null) {
			action.addProp("cause", cause);
		}
		addAction(action);
	}

	/**
	 * prg is always sent, while cause and errMsg are each added only when non-null. The String
	 * overloads send cause as given instead of an enum id.
	 */
	public void failed(int prg, FailedCause cause, String errMsg) {
		Action action = new Action("failed");
		action.addProp("prg", String.valueOf(prg));
		if (cause != null) {
			action.addProp("cause", cause.getId());
		}
		
		if (errMsg != null) {
			action.addProp("errMsg", errMsg);
		}
		
		addAction(action);
	}

	public void failed(int prg, String cause, String errMsg) {
		Action action = new Action("failed");
		action.addProp("prg", String.valueOf(prg));
		if (cause != null) {
			action.addProp("cause", cause);
		}
		if (errMsg != null) {
			action.addProp("errMsg", errMsg);
		}
		
		addAction(action);
	}

	/**
	 * 播放暂停
	 * @param prg 暂停时播放时间
	 */
	public void pause(int prg) {
		Action action = new Action("pause");
		action.addProp("prg", String.valueOf(prg));
		addAction(action);
	}

	/**
	 * 播放继续
	 * @param prg 暂停时播放时间
	 */
	public void resume(int prg) {
		Action action = new Action("resume");
		action.addProp("prg", String.valueOf(prg));
		addAction(action);
	}
	
	/**
	 * 自定义时间项
	 * @param extNm 自定义时间项名称
	 * @param extVal 自定义时间值(ms)
	 */
	public void addAction(int prg, String extNm, int extVal){
		// The action name is "ext_" + extNm. For example, prg 10, extNm "load" and extVal 120 give
		// action "ext_load" with prg 10 and duration 120.
		Action action = new Action("ext_"+extNm);
		action.addProp("prg",  String.valueOf(prg));
		action.addProp("duration",  String.valueOf(extVal));
		addAction(action);
	}

	/**
	 * keyVal's entries are added after prg and duration. keyVal must be non-null because its entry
	 * set is iterated directly.
	 */
	public void addAction(int prg, String extNm, int extVal, HashMap<String, String> keyVal){
		Action action = new Action("ext_"+extNm);
		action.addProp("prg",  String.valueOf(prg));
		action.addProp("duration",  String.valueOf(extVal));
		Iterator<Entry<String, String>> it = keyVal.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<String, String> e = it.next();
			action.addProp(e.getKey(), e.getValue());
		}
		addAction(action);
	}
	
	/**
	 * 自定义开始
	 * @param extNm 自定义开始名称
	 */
	public void startPhase(String extNm){
		// Named "ext_start_" + extNm. endPhase uses "ext_end_", so a start and an end with the
		// same extNm form a pair.
		Action action = new Action("ext_start_"+extNm);
		addAction(action);
	}
	
	/**
	 * 自定义结束
	 * @param extNm 自定义结束名称
	 */
	public void endPhase(String extNm){
		Action action = new Action("ext_end_"+extNm);
		addAction(action);
	}
	
	/**
	 * Returns null when nothing has changed since the last build. Otherwise props and then props2
	 * are appended as properties, the request is built, and per-report state is cleared. An
	 * exception before the build is logged and yields null.
	 */
	@Override
	public Object bldMsg() {
		PlayRequestProto.PlayRequest request = null;
		try {
			if(mupdate){	//有更改数据才回掉接口聚合
				Iterator<Entry<String, String>> it;
				it = props.entrySet().iterator();
				
				while(it.hasNext()) {
					com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder builder = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.newBuilder();
					Map.Entry<String, String> e = it.next();
					builder.setKey(e.getKey());
					builder.setValue(e.getValue());
					requestBuilder.addProps(builder);
				}
				// Emptying props makes its values one-shot, while props2 is copied but kept, so
				// its entries are resent on every build.
				props.clear();
				it = props2.entrySet().iterator();
				while(it.hasNext()) {
					com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder builder = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.newBuilder();
					Map.Entry<String, String> e = it.next();
					builder.setKey(e.getKey());
					builder.setValue(e.getValue());
					requestBuilder.addProps(builder);
				}
				request = requestBuilder.build();
				// Clears actions and properties from the builder so the next report does not
				// repeat them. Builder fields such as vid, url and stream stay set.
				requestBuilder.clearActions();
				requestBuilder.clearProps();
		
				requestBuilder.clearFrom();
		
				// These per-report fields are reset so their getters return null until they are
				// set again.
				from = null;	
				userType = null;
				playerVersion = null;
			
				// Reset only after everything above succeeds, so an exception earlier leaves the
				// play dirty for the next attempt.
				mupdate = false;
			}else{
				request = null;
			}
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to build video play request", e);
		}
		return request;
	}
	
	/**
	 * Measures the protobuf encoded size rather than Java serialization. It copies both maps into
	 * the builder alongside any pending actions and builds a request. Unlike bldMsg, it leaves
	 * actions, the maps and mupdate untouched, so measuring consumes no pending data.
	 */
	@Override
	public int getMsglen() {
		Iterator<Entry<String, String>> it;
		it = props.entrySet().iterator();
		
		while(it.hasNext()) {
			com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder builder = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.newBuilder();
			Map.Entry<String, String> e = it.next();
			builder.setKey(e.getKey());
			builder.setValue(e.getValue());
			requestBuilder.addProps(builder);
		}
		it = props2.entrySet().iterator();
		while(it.hasNext()) {
			com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder builder = com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.newBuilder();
			Map.Entry<String, String> e = it.next();
			builder.setKey(e.getKey());
			builder.setValue(e.getValue());
			requestBuilder.addProps(builder);
		}
		
		PlayRequestProto.PlayRequest request = requestBuilder.build();
		// Counts the pending actions too, so the size grows with each action added since the last
		// bldMsg.
		int n = request.getSerializedSize();
		// Removes the properties just copied, so the next bldMsg or getMsglen does not add them a
		// second time.
		requestBuilder.clearProps();
		return n;
	}
}
