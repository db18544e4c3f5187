/*
 * Holds the tracker's tuning values (queue sizes and intervals, heartbeat and query intervals,
 * file limits, storage paths, report server) with built-in defaults, and refreshes some of them
 * from a remote config service. A background ConfigThread loops forever: it calls getConfigInfo,
 * which sends a GET with the first card's IMEI, compares the raw body with the last one kept in
 * default_control, and only on a difference parses queues, heartbeat, sync interval, priority
 * tables and black list into fields. The thread then sleeps for queryInterval minutes, doubled
 * while configCheck is false. startConfigThread and stopConfigThread only toggle the shared query
 * flag that gates fetching, and getExtInfo separately reads an "ext" setting from a content
 * provider.
 */
package com.letv.tracker2.agnes;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.tracker.common.HttpUtil;
import com.letv.tracker.common.db.SettingsTable;
import com.letv.tracker.msg.storage.MessageFileUtil;
import com.letv.tracker2.enums.ReportServer;
import com.letv.tracker2.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * list of configurations:file path,high,middle,low queue size,process interval,report server,local path
 *
 */
public final class AgnesConfig{
	/**
	 * Runs init so the Logger receives agnesVersion as soon as an instance exists; the constructor
	 * is package-private, so only this package creates instances.
	 */
	AgnesConfig() {
		init();
	}

	/**
	 * Reads the VALUE of the settings row whose KEY is 'ext' and parses it as an int. A null
	 * cursor, an empty result, or any exception, such as a non-numeric value failing parseInt,
	 * sets ext to 2.
	 */
	public void getExtInfo(Context context){
		try{
			String[] selection=new String[3];
			selection[0]="_id";
			selection[1]="KEY";
			selection[2]="VALUE";
			
			Cursor c=context.getContentResolver().query(SettingsTable.CONTENT_URI, selection, 
					"KEY='ext'", null, null);

			// moveToFirst is false on an empty cursor, which sends control to the default branch.
			if(c!=null&&c.moveToFirst()){
				Log.i(TAG, "getExtInfo,key:"+c.getString(c.getColumnIndex("KEY"))+",value:"
						+c.getString(c.getColumnIndex("VALUE")));
				String value=c.getString(c.getColumnIndex("VALUE"));
				c.close();
				ext=Integer.parseInt(value);
			}
			else{
				ext=2;
				Log.i(TAG, "no ext records");
			}
		}
		catch(Exception e){
			ext=2;
			Log.i(TAG, "getExtInfo err:"+e);
		}
	}

	private void needLog(boolean need) {
		// Goes through Logger's static setter, so the switch is not tied to this instance.
		Logger.setNeedLog(need);
	}

	public void enableLog() {
		needLog(true);
	}

	public void disableLog() {
		needLog(false);
	}

	/**
	 * @des 利用dimName在jObj中查找一个jsonarray，将其里面的element 按index装入到dims里，完成维度解析。
	 */
	private final void fn_GetDims(JSONObject jObj, String dimName, List<String> dims) throws JSONException {
		// getJSONArray throws when the key is absent. Elements are appended after whatever dims
		// already holds, so callers must pass an empty list for the indexes in "values" to line
		// up.
		JSONArray jArray = jObj.getJSONArray(dimName);
		for (int i = 0; i < jArray.length(); i++)
			dims.add(jArray.getString(i));
	}
	
	//从config server获取配置信息
	public void getConfigInfo() {
		// Fetches only while query is set and the tracker can send high-priority data. Any
		// Throwable, for example from a missing first card, is logged by the outer catch and
		// leaves cfgReady unchanged.
		try {
			Logger.log(TAG, "", "ConfigThread run,qeury:"+query
					+",canSendHigh:"+AgnesTracker.getInstance().canSendHigh());
			if (query&&AgnesTracker.getInstance().canSendHigh()) {
				
				String imei = AgnesTracker.getInstance().getEnv().getPhone().getCards().get(0).getIMEI();
				
				String params=null;
				// A null IMEI still sends the parameter, with an empty value.
				if (imei != null) {
					params = "imei="+imei;
				} else {
					params = "imei=";
				}
				String rlt = HttpUtil.sendGet(configHome, params);
				
				//probably changed
				if(rlt.equals(default_control)==false){
					default_control = rlt;
				}
				else{
					Logger.log(TAG, "", "No changes to configuration");
					configCheck=false;
					cfgReady=true;
					return ;
				}
				JSONObject jObj = new JSONObject(rlt);
				// Each section below sits in its own try, so a missing or malformed section keeps
				// its earlier values and does not stop the others.
				JSONObject jAll = jObj.getJSONObject("res").getJSONObject("value");
				
				//queues
				try {
					// Keys a, b, c map to high, medium, low. The setters run in order, so if a key
					// fails, values already set stay and the rest keep their old values.
					setHighQueueNum(jAll.getJSONObject("queues").getJSONObject("count").getInt("a"));
					setMediumQueueNum(jAll.getJSONObject("queues").getJSONObject("count").getInt("b"));
					setLowQueueNum(jAll.getJSONObject("queues").getJSONObject("count").getInt("c"));
					setHighQueueInterval(jAll.getJSONObject("queues").getJSONObject("interval").getInt("a"));
					setMediumQueueInterval(jAll.getJSONObject("queues").getJSONObject("interval").getInt("b"));
					setLowQueueInterval(jAll.getJSONObject("queues").getJSONObject("interval").getInt("c"));
				} catch (Exception e) {
					Logger.error(TAG, "", "Failed to get queues' configuration",e);
				}

				//heartbeat
				try {
					setHeartbeatInterval(jAll.getJSONObject("heartbeat").getInt("interval"));
				} catch (Exception e) {
					Logger.error(TAG, "", "Failed to get heartbeat configuration", e);
				}
				
				//sync
				try {
					// Taken as minutes: ConfigThread multiplies it by 60000 to get its sleep time.
					setQueryInterval(jAll.getJSONObject("sync").getInt("interval"));
				} catch (Exception e) {
					Logger.error(TAG, "", "Failed to get sync configuration", e);
				}
				
				//priorities
				List<String> dim_apps=new ArrayList<String>();
				List<String> dim_wids=new ArrayList<String>(); 
				List<String> dim_evts=new ArrayList<String>();
				List<String> dim_acts=new ArrayList<String>();
				Map<String, Integer> priorityMap=new TreeMap<String, Integer>();
				try {
					JSONObject jPri = jAll.getJSONObject("app_priority");
					
					//evt_pri
					try {
						JSONObject jEvt=jPri.getJSONObject("evt_pri");
						fn_GetDims(jEvt, "apps", dim_apps);
						fn_GetDims(jEvt, "widgets", dim_wids);
						fn_GetDims(jEvt, "events", dim_evts);
						
						// Each row is [appIdx, widgetIdx, eventIdx, priority]. With apps ["x"],
						// widgets ["w"], events ["e"], the row [0,0,0,3] gives "x_w_e" -> 3. An
						// out-of-range index throws and ends the loop, but rows already added stay
						// in the map.
						JSONArray jAry=jEvt.getJSONArray("values");
						String key="";
						for(int i=0;i<jAry.length();i++){
							JSONArray a_value=jAry.getJSONArray(i);
							key=dim_apps.get(a_value.getInt(0))+"_"+dim_wids.get(a_value.getInt(1))+
									"_"+dim_evts.get(a_value.getInt(2));
							priorityMap.put(key, a_value.getInt(3));
							Logger.log(TAG, "", key+",pri:"+a_value.getInt(3));
						}
						
					} catch (Exception e) {
						System.out.println("get event priority error:"+e);
					}
					
					//act_pri
					try {
						JSONObject jAct = jPri.getJSONObject("act_pri");
						// Cleared because fn_GetDims appends; without it, action indexes would
						// land on the event section's app names. Action rows are [appIdx, actIdx,
						// priority], giving keys such as "x_act".
						dim_apps.clear();
						fn_GetDims(jAct,"apps",dim_apps);
						fn_GetDims(jAct,"acts",dim_acts);
						JSONArray jAry=jAct.getJSONArray("values");
						String key="";
						for(int i=0;i<jAry.length();i++){
							JSONArray a_value=jAry.getJSONArray(i);
							key=dim_apps.get(a_value.getInt(0))+"_"+dim_acts.get(a_value.getInt(1));
							priorityMap.put(key, a_value.getInt(2));
						}
					} catch (Exception e) {
						Logger.error(TAG, "", "get action priority error", e);
					}
					
				} catch (Exception e) {
					Logger.error(TAG, "", "get priority error:", e);
				}
				
				// Replaced even if both priority sections failed, so a response without
				// app_priority leaves an empty map.
				this.priorityMap = priorityMap;
				
				//black list
				Map<String, Integer> blkMap=new TreeMap<String, Integer>();
				try {
					JSONObject jBlks = jAll.getJSONObject("black_list");
					JSONArray jAry=jBlks.getJSONArray("widgets");
					//widgets
					for(int i=0;i<jAry.length();i++){
						JSONObject jWid=jAry.getJSONObject(i);
						// Widget keys join app name, version and widget id with "_". Bare app
						// names are added as keys below. -1 is the value for every entry, and a
						// missing "widgets" array also skips the apps, since both share one try.
						String key=jWid.getString("app_name")
								+"_"+jWid.getString("app_version")+
								"_"+jWid.getString("widget_id");
						blkMap.put(key,-1);
					}
					
					//apps
					JSONArray jApps=jBlks.getJSONArray("apps");
					for(int j=0;j<jApps.length();j++){
						blkMap.put(jApps.getString(j), -1);
					}
				} catch (Exception e) {
					Logger.error(TAG, "", "Failed to get black list configuration", e);
				}
				
				blackMap=blkMap;
				
				//ext
				try{
					// ext is not read from the response; only the value from getExtInfo is logged.
					Logger.log(TAG, "", "imei:"+imei+",ext:"+ext);
				}
				catch(Exception e){
					Logger.error(TAG, "", "Failed to get ext info");
				}
				
				Logger.log(TAG, "", "Update configuration");
				// A parsed change sets configCheck, so the next sleep is the normal interval.
				configCheck=true;
			}

			// Also reached when the fetch was skipped, so cfgReady means a pass finished, not that
			// server values were loaded.
			cfgReady=true;
			
		} catch (Throwable thr) {
			Logger.error(TAG, "", "Failed to communicating with agnes home", thr);
		}
	}
	
	public boolean isCfgReady() {
		return cfgReady;
	}

	public int getExt(){
		return ext;
	}
	
	
	public String getAgnesVersion() {
		return agnesVersion;
	}
	public void setAgnesVersion(String agnesVersion) {
		this.agnesVersion = agnesVersion;
	}
	
	public String getLocalPath() {
	    return this.localPath;
	}
	public String getCachePath() {
	    return this.cachePath;
	}
	
	/**
	 * block size
	 */
	public int getBlockSize() {
		return blockSize;
	}
	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}
	public int getMsgProcessInterval() {
		return msgProcessInterval;
	}
	public void setMsgProcessInterval(int msgProcessInterval) {
		this.msgProcessInterval = msgProcessInterval;
	}
	public int getHighQueueNum() {
		return highQueueNum;
	}
	public void setHighQueueNum(int highQueueNum) {
		this.highQueueNum = highQueueNum;
	}
	public int getHighQueueInterval() {
		return highQueueInterval;
	}
	public void setHighQueueInterval(int highQueueInterval) {
		this.highQueueInterval = highQueueInterval;
	}
	public int getMediumQueueNum() {
		return mediumQueueNum;
	}
	public void setMediumQueueNum(int mediumQueueNum) {
		this.mediumQueueNum = mediumQueueNum;
	}
	public int getMediumQueueInterval() {
		return mediumQueueInterval;
	}
	public void setMediumQueueInterval(int mediumQueueInterval) {
		this.mediumQueueInterval = mediumQueueInterval;
	}
	public int getLowQueueNum() {
		return lowQueueNum;
	}
	public void setLowQueueNum(int lowQueueNum) {
		this.lowQueueNum = lowQueueNum;
	}
	public int getLowQueueInterval() {
		return lowQueueInterval;
	}
	public void setLowQueueInterval(int lowQueueInterval) {
		this.lowQueueInterval = lowQueueInterval;
	}
	public int getQueryInterval() {
		return queryInterval;
	}
	public void setQueryInterval(int queryInterval) {
		this.queryInterval = queryInterval;
	}
	public int getHeartbeatInterval() {
		return heartbeatInterval;
	}
	public void setHeartbeatInterval(int heartbeatInterval) {
		this.heartbeatInterval = heartbeatInterval;
	}
	
	/**
	 * get the largest recommend file size
	 */
	public int getRecFileSize() {
		return recFileSize;
	}
	public void setRecFileSize(int recFileSize) {
		this.recFileSize = recFileSize;
	}
	
	/**
	 * the max recommend files number of each folder
	 */
	public int getRecFiles() {
		return recFiles;
	}
	public void setRecFiles(int recFiles) {
		this.recFiles = recFiles;
	}
	
	/**
	 * the interval of cleaning disk
	 */
	public int getCleanDiskInterval() {
		return cleanDiskInterval;
	}
	public void setCleanDiskInterval(int cleanDiskInterval) {
		this.cleanDiskInterval = cleanDiskInterval;
	}
	
	/**
	 * @des get deal interval of the given queue (0 high, 1 medium, 2 low)
	 */
	public int getDealInterval(int report_queue){
		// Any queue index other than 0, 1 or 2 gets an interval of 1.
		int deal_interval=1;
		
		switch(report_queue){
		case 0:
			deal_interval=highQueueInterval;
			break;
			
		case 1:
			deal_interval=mediumQueueInterval;
			break;
			
		case 2:
			deal_interval=lowQueueInterval;
			break;
		}
		
		return deal_interval;
	}

	//initialize logger 
	public void init() {
		Logger.setAgnesVersion(this.agnesVersion);
	}

	//report server
	public void setServer(ReportServer repServer){
		this.repServer = repServer;
	}
	
	public ReportServer getServer() {
		return this.repServer;
	}

	//servers handed in by the app; null keeps the tracker's own
	/** Reports go to this host ("host[:port]") instead of the area's or operator's. */
	public static void setReportHost(String host){
		reportHost = host;
	}

	public static String getReportHost() {
		return reportHost;
	}

	/** The config query goes to this server (e.g. "http://127.0.0.1:8080/") instead of AGNES_HOME's. */
	public static void setConfigServer(String domain){
		// The path is appended directly, so the domain needs a trailing slash. null restores
		// AGNES_HOME. The field is static, so every instance's next fetch uses it.
		configHome = domain == null ? AGNES_HOME : domain + "agnes_home/config/query";
	}
	
	//local path
	public void setLocalPath(String localPath){
		this.localPath = localPath;
		// Also hands the path to MessageFileUtil, which stores messages there.
		MessageFileUtil.setMsgPath(this.localPath);
	}
	
	//cache path
	public void setCachePath(String cachePath){
		this.cachePath=cachePath;
		MessageFileUtil.setCachePath(this.cachePath);
	}
	
	//start config thread
	public void startConfigThread(){
		// A new thread starts only if there is none or the previous one ended. Otherwise the
		// running thread is just re-enabled through query.
		if(confTr == null || confTr.getState() == Thread.State.TERMINATED){
			this.confTr = new ConfigThread();
			this.confTr.start();
		}else{
			query = true;
		}
	}
	private void fn_query() {
	}

	//stop config thread
	public void stopConfigThread(){
		// Does not end the thread. Passes keep looping and sleeping, but getConfigInfo skips the
		// fetch and still sets cfgReady.
		if (confTr != null)
			query = false;
	}
	
	class ConfigThread extends Thread{
		@Override
		public void run() {
			while (true) {
				// just query config server
				getConfigInfo();

				try {
					// The 60000L literal makes the product long, so no int overflow occurs. With
					// the default 60 minutes this is 3,600,000 ms, which becomes 7,200,000 ms when
					// doubled.
					long sleeptime=60000L * getQueryInterval();
					
					//if no changes, sleep twice as long
					if(configCheck==false){
						sleeptime=sleeptime<<1;
						Logger.log(TAG, "", "This thread is gonna sleep "+sleeptime);
						Thread.sleep(sleeptime);
						continue;
					}
						
					
					Logger.log(TAG, "", "This thread is gonna sleep "+sleeptime);
					Thread.sleep(sleeptime);
					
				} catch (InterruptedException e) {
					// An interrupt is only logged; the loop goes on and queries again at once.
					Logger.error(TAG, "", "Sleep Falied!", e);
				}
			}		
		}
	}

	protected static final String AGNES_HOME = "https://config.tracker.example/agnes_home/config/query";
	private static String configHome = AGNES_HOME;
	private static String reportHost;
	private static final String TAG = "AgnesTracker_Configuration";
	/**
	 * 1024 * 100 = 102,400.
	 */
	private static final int DEFAULT_BLOCK = 1024 * 100;
	private static final int DEFAULT_MSGINT = 10;
	private static final int DEFAULT_CONFIG_INT = 60;
	private static final int DEFAULT_HBINT = 15;
	private static final int DEFAULT_REC_FILE_SIZE = 1024 * 100;
	private static final int DEFAULT_REC_FOLDER_SIZE = 50;
	// default cleaning disk interval
	private static final int DEFAULT_CLEAN_INT = 10;
	private ReportServer repServer = ReportServer.PROD;

	private String localPath;
	private String cachePath;

	/**
	 * Static, so its value is shared by all instances and by the thread's sleep decision.
	 */
	private static boolean configCheck=false;
	private boolean cfgReady = false;
	
	//extended information
	private int ext=2;
	
	// agnes tracker version
	private String agnesVersion = "0.9.8";

	private int blockSize = DEFAULT_BLOCK;

	// the intervals of processing messages
	private int msgProcessInterval = DEFAULT_MSGINT;

	// high queue size
	private int highQueueNum = 50;
	// mid queue size
	private int mediumQueueNum = 30;
	// low queue size
	private int lowQueueNum = 20;
	
	//deal interval
	private int highQueueInterval=1;
	private int mediumQueueInterval=1;
	private int lowQueueInterval=1;

	// the intervals of query thread
	private int queryInterval = DEFAULT_CONFIG_INT;

	// the intervals of heartbeat
	private int heartbeatInterval = DEFAULT_HBINT;

	// the recommend max file size
	private int recFileSize = DEFAULT_REC_FILE_SIZE;

	// the max recommend files number of each folder
	private int recFiles = DEFAULT_REC_FOLDER_SIZE;

	// the interval of cleaning disk
	private int cleanDiskInterval = DEFAULT_CLEAN_INT;
	
	/**
	 * Checked at the start of every getConfigInfo pass; written by startConfigThread and
	 * stopConfigThread.
	 */
	protected boolean query=true;
	
	/**
	 * The last raw config body, used to detect an unchanged response.
	 */
	protected String default_control = "";
	/**
	 * Keys are "app_widget_event" or "app_act"; values are priorities from the server.
	 */
	protected Map<String,Integer> priorityMap=new TreeMap<String,Integer>();
	protected Map<String,Integer> blackMap=new TreeMap<String,Integer>();
	
	private ConfigThread confTr;
}
