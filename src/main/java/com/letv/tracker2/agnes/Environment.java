/*
 * Collects device facts into model objects and hands them to RequestBuilder when bldMsg asks for a
 * report. These facts cover hardware, system properties, SIM and IMEI, account uids, network
 * state, CPU, screen and storage. init must run first: it opens the "agnes" preferences, runs each
 * gathering step in its own try block, and registers receivers and a settings observer that keep
 * battery, network, account and permission fields current. Preferences keep the start id, boot
 * time, IMEI, baseband version and identifiers across runs. bldMsg returns a full report the first
 * time, and after that only the pending entries in updateInfo.
 */
package com.letv.tracker2.agnes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.letv.tracker.env.Battery;
import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.ExternalStorage;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.NetworkInfo2;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.env.UserInfo2;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.util.CryptoUtil;
import com.letv.tracker.util.SystemUtil;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Extends RptMsg so the tracker can call bldMsg on it; both constructors are package-private, so
 * instances are made only inside this package.
 */
public final class Environment extends RptMsg {
	private static final String TAG = "AgnesTracker_Environment";
	private static final String CPU_INFO = "/proc/cpuinfo";
	private static final String MEM_INFO = "/proc/meminfo";
	private static final String CPU_PATH = "/sys/devices/system/cpu/";
	/**
	 * Keys looked up in the property map returned by SystemUtil.getProps, which getHardwareInfo
	 * and getOSInfo read.
	 */
	private static final String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";
	private static final String PROPERTY_BUILD_TAG = "ro.build.tags";
	private static final String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
	private static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
	private static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
	private static final String PROPERTY_BUILD_ID = "ro.build.id";
	private static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
	/**
	 * Account type whose accounts getLogUserInfo reads uids from.
	 */
	private static final String ACCOUNT_TYPE = "com.letv";
	/**
	 * Broadcast actions that accountChangeReceiver is registered for; every one of them leads to
	 * the same reread of account uids.
	 */
	private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
	private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
	private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";
	private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";
	/**
	 * Settings.System key whose integer value decides isUserAllowed; readUserPermission reads it
	 * once and its observer reads it again on each change.
	 */
	private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";
	/**
	 * Stays null on TV hardware types, and can be filled in later by the retry thread started in
	 * init, so every reader checks it for null first.
	 */
	private TelephonyManager telephonyManager;

	private Hardware hardware;
	private OS os;
	private NetworkInfo2 network;
	private Bootup bootup;
	private UserInfo2 phone;
	/**
	 * Entries waiting for an update report; bldMsg uses them only after the first full report, and
	 * afterwards swaps in a new empty map.
	 */
	private Map<String, String> updateInfo = new TreeMap<String, String>();
	/**
	 * False until bldMsg builds the first full report; setReported(false) makes the next bldMsg
	 * build a full report again.
	 */
	private boolean reported;
	/**
	 * Cleared by initBootInfo when the stored start id is reused for the same boot.
	 */
	private boolean isFirstLaunch = true;
	private boolean isFirstUpdate = true;
	private int ext = 2;
	/**
	 * Prebuilt request supplied through the second constructor.
	 */
	private EnvironmentRequest toSend;
	/**
	 * Volatile so a value written from the observer callback is seen by readers on other threads.
	 */
	private volatile int dataTransfer;
	private ContentObserver dataTransferObserver;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	private Context context;
	/**
	 * In-memory copy of the persisted "sendCond" preference; init reloads it and setSendCond
	 * writes both the field and the preference.
	 */
	private int sendCond = 0;

	/**
	 * Writes level percentage, charging flag and temperature into the battery model each time a
	 * battery-changed broadcast arrives.
	 */
	private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

				int level = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				// Percentage from level and scale; for example, level 45 with scale 50 gives
				// 45*100/50 = 90, and integer division truncates any fraction.
				int status = level * 100 / scale;
				boolean isCharging = intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING;
				// The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2.
				Double temperature = Double.valueOf(intent.getIntExtra("temperature", 0)) / 10;
				Battery battery = hardware.getBattery();
				// When the hardware model has no battery object, the readings are dropped.
				if (battery != null) {
					battery.setStatus(status);
					battery.setCharging(isCharging);
					battery.setTemperature(String.valueOf(temperature));
				}
			}
		}

	};

	/**
	 * Tracks the active network: clears the address fields when there is no usable network;
	 * otherwise updates them only when the network type changes, then asks the tracker to send.
	 */
	private BroadcastReceiver mWifiInfoReveiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			android.net.NetworkInfo info = cm.getActiveNetworkInfo();
			// Counts as offline both when nothing is active and when background data is turned
			// off; -1 marks that there is no active type.
			if (info == null || !cm.getBackgroundDataSetting()) {
				Logger.log(TAG, "", "Network not available!");
				network.setActiveNetworkType(-1);
				network.setIpAddress(null);
				network.setWifiName(null);
				return;
			} else {
				int type = info.getType();
				// Broadcasts that keep the same network type are ignored, so repeated events for
				// one connection don't cause extra sends.
				if (type != network.getLastActiveNetworkType()) {
					if (info.isConnected()) {
						Logger.log(TAG, "", "New connection was created, type : " + info.getTypeName() + " status : " + info.getDetailedState());
						if (ConnectivityManager.TYPE_WIFI == type) {
							WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = wifiManager.getConnectionInfo();
							int ip = wifiInfo.getIpAddress();

							// WifiInfo gives the IPv4 address as an int with the first octet in
							// the low byte; for example, 0x0501A8C0 formats as 192.168.1.5.
							String ipStr = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
									(ip >> 24 & 0xff));
							network.setIpAddress(ipStr);
							network.setWifiName(wifiInfo.getSSID());
							network.setMacAddress(getMacAddr());
						} else {
							network.setIpAddress(null);
							network.setWifiName(null);
							if (ConnectivityManager.TYPE_MOBILE == type) {
								// A mobile connection refreshes the SIM operator, network type,
								// number and IMSI.
								update_tm();
							}
						}
					} else {
						Logger.log(TAG, "", "Old connection was broken, type : " + info.getTypeName() + " status : " + info.getDetailedState());
					}
					// The type is recorded and a send is requested for both connect and disconnect
					// broadcasts.
					network.setActiveNetworkType(type);
					AgnesTracker.getInstance().sendMessage();
				}
			}

		}
	};
	
	/**
	 * Calls AgnesTracker.sendItvMsg when the alarm broadcast that reSendItvMsg schedules arrives.
	 */
	private BroadcastReceiver mItvMsgReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "Interval message send");
			AgnesTracker.getInstance().sendItvMsg();

		}

	};

	/**
	 * All four account actions lead to the same full reread of account uids; the separate branches
	 * only log which action arrived.
	 */
	private BroadcastReceiver accountChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			AccountManager accountmgr = AccountManager.get(context);
			String action = intent.getAction();
			if (LETV_ACCOUNT_LOGIN.equals(action)) {
				Logger.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGIN");
				getLogUserInfo(accountmgr);
			}
			if (LETV_ACCOUNT_LOGOUT.equals(action)) {
				Logger.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT");
				getLogUserInfo(accountmgr);
			}
			if (LETV_ACCOUNT_LOGOUT_SAVE.equals(action)) {
				Logger.log(TAG, "", "Action Receiver : LETV_ACCOUNT_LOGOUT_SAVE");
				getLogUserInfo(accountmgr);
			}
			if (LETV_ACCOUNT_TOKEN_UPDATE.equals(action)) {
				Logger.log(TAG, "", "Action Receiver : LETV_ACCOUNT_TOKEN_UPDATE");
				getLogUserInfo(accountmgr);
			}
		}
	};

	/**
	 * Creates empty hardware, os and network models for init to fill; bootup and phone stay null
	 * until init runs.
	 */
	Environment() {
		hardware = new Hardware();
		os = new OS();
		network = new NetworkInfo2();
	}

	/**
	 * Wraps a request that is already built, together with its ext value; hardware, os and network
	 * are left null with this constructor.
	 */
	Environment(int ext, EnvironmentRequest env) {
		this.ext = ext;
		toSend = env;
	}

	public int getSendCond() {
		return sendCond;
	}

	/**
	 * Persists the value with commit. prefEditor is set only in init, so a call made before init
	 * ends in the catch block, and only the field changes.
	 */
	public void setSendCond(int cond) {
		try {
			sendCond = cond;
			prefEditor.putInt("sendCond", sendCond);
			prefEditor.commit();
		} catch (Exception e) {
			Logger.log(TAG, "", "setSendCond err:" + e);
		}
	}

	@Override
	public Object bldMsg() {
		EnvironmentRequest envReq = null;
		if (!reported) {
			reported = true;
			envReq = RequestBuilder.build(this);
		} else {
			if (!updateInfo.isEmpty()) {
				envReq = RequestBuilder.buildUpdate(this);
				clearUpdateInfo();
			}
		}
		return envReq;
	}

	public Hardware getHardware() {
		return hardware;
	}

	public OS getOS() {
		return os;
	}

	public NetworkInfo2 getNetwork() {
		return network;
	}

	public Bootup getBootup() {
		return bootup;
	}

	public void setPhone(UserInfo2 phone) {
		this.phone = phone;
	}

	public UserInfo2 getPhone() {
		return phone;
	}

	/**
	 * Only the value 1 counts as allowed; 0, which is the default when the setting is missing, and
	 * any other value do not.
	 */
	public boolean isUserAllowed() {
		return dataTransfer == 1;
	}

	public Map<String, String> getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * Replaces the map rather than emptying it, so a map already returned by getUpdateInfo keeps
	 * its entries.
	 */
	public void clearUpdateInfo() {
		updateInfo = new TreeMap<String, String>();
	}

	public synchronized void setReported(boolean reported) {
		this.reported = reported;
	}

	public synchronized boolean isReported() {
		return reported;
	}

	/**
	 * Removes only the settings observer; unregistBroadcasts removes the receivers separately.
	 */
	public void cleanup() {
		if (dataTransferObserver != null)
			context.getContentResolver().unregisterContentObserver(dataTransferObserver);
	}

	/**
	 * Refreshes SIM operator, network type, number and IMSI, fetching TelephonyManager here if
	 * init did not get it. With an existing phone it updates card 0 and writes it back; otherwise
	 * it creates a phone holding one new card. Any exception is logged and leaves the earlier
	 * values in place.
	 */
	public void update_tm(){
    	if(telephonyManager == null){
    		// Before init there is no context, so the manager cannot be looked up.
    		if(context==null)
    			return ;
    		try{
    		 telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    		}catch(Exception e){
    			Logger.error(TAG, "", "Failed to update environment info", e);
    		}
    	}
    	try{
	    	if(telephonyManager!=null){
		        if (phone != null){
		            SimCard card=phone.getCards().get(0);
	                card.setOperator(telephonyManager.getNetworkOperatorName());
	                card.setNetworkType(getNetworkName(telephonyManager.getNetworkType()));
	                card.setNumber(telephonyManager.getLine1Number());
	                card.setIMSI(telephonyManager.getSubscriberId());
	                
		            phone.replaceCard(0, card);
		        }
		        else{		        	
		        	phone = new UserInfo2();
			        SimCard card = new SimCard();
	                card.setOperator(telephonyManager.getNetworkOperatorName());
	                card.setNetworkType(getNetworkName(telephonyManager.getNetworkType()));
	                card.setNumber(telephonyManager.getLine1Number());
	                card.setIMSI(telephonyManager.getSubscriberId());
			        
			        phone.add(card);
		        }	    		
	    	}
    	}
    	catch(Exception e){
			Logger.error(TAG, "", "Update failed! Failed to get Simcards");
    	}	
	}
	

	/**
	 * Boot time is wall clock minus uptime; for example, a clock of 1,000,000 ms with 400,000 ms
	 * of uptime gives 600,000. A start id is reused only when both a stored id and a matching
	 * stored boot time exist.
	 */
	private void initBootInfo() {
		
		long delta = 3000;//3s

		long currBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
		long preBootTime = prefs.getLong("startTime", 0);
		String preStartId = prefs.getString("startId", "");

		String startId;
		// The window of 3 s either way absorbs drift between the two clock reads. Any larger gap,
		// including a wall clock change, makes a new 32-hex-character id and stores it with the
		// new boot time.
		if (!preStartId.isEmpty() && ((currBootTime - preBootTime < delta) && (currBootTime-preBootTime > -delta))) {
			startId = preStartId;
			isFirstLaunch = false;
			isFirstUpdate = false;
			bootup = new Bootup(startId, preBootTime);
		} else {
			startId = UUID.randomUUID().toString().replace("-", "");
			bootup = new Bootup(startId, currBootTime);
			prefEditor.putLong("startTime", currBootTime);
			prefEditor.putString("startId", startId);
			prefEditor.commit();
		}

		// RequestBuilder keeps this start id for the requests it builds later.
		RequestBuilder.setStartId(startId);
		Log.i(TAG, "Start id " + startId+",app:"+getAppInfo());
	}

	/**
	 * One receiver is registered separately for each of the four account actions; connectivity
	 * uses the literal action string.
	 */
	private void registerBroadcasts() {
		context.registerReceiver(mBatInfoReveiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		context.registerReceiver(mWifiInfoReveiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGIN));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_LOGOUT_SAVE));
		context.registerReceiver(accountChangeReceiver, new IntentFilter(LETV_ACCOUNT_TOKEN_UPDATE));

	}

	/**
	 * The version comes from the build id property when the property map loaded, and from
	 * Build.DISPLAY otherwise; a missing key gives null from the map.
	 */
	private void getHardwareInfo(Map<String, String> props) {
		if (props != null) {
			String System_version = props.get(PROPERTY_BUILD_ID);
			hardware.getVendor().getVersion().setVersion(System_version);
		} else {
			hardware.getVendor().getVersion().setVersion(Build.DISPLAY);
		}
		hardware.getVendor().setName(Build.BRAND);
		hardware.setModel(Build.MODEL);
		hardware.setType(Hardware.Type.Phone);
	}

	/**
	 * The baseband version is taken from the preference cache first. Only when the cache is empty
	 * and the property exists is it read and cached, so after one success later runs never read
	 * the property again.
	 */
	private void getOSInfo(Map<String, String> props) {

		os.setType(OS.Type.Android);
		if (props != null) {
			os.getVersion().setVersion(props.get(PROPERTY_ANDROID_VERSION));
			os.setReleaseBranch(props.get(PROPERTY_LETV_BRANCH));
		} else {
			Log.e(TAG, "Failed to get os version and letv release branch");
		}

		String cpversion = prefs.getString("cp_version", "");
		if (!cpversion.isEmpty()) {
			os.setBaseBandVersion(cpversion);
			Log.i(TAG, "Get cp version from cache");
		} else if (props != null) {
			String ver = props.get(PROPERTY_BUILD_MODEM_VERSION);
			if (ver != null) {
				os.setBaseBandVersion(props.get(PROPERTY_BUILD_MODEM_VERSION));
				prefEditor.putString("cp_version", ver);
				prefEditor.commit();
			}
		} else {
			Log.e(TAG, "Failed to get baseband version now");
		}

		os.setIsRoot(SystemUtil.isRoot());
	}

	/**
	 * Builds a new phone object with the persisted identifiers and one SIM card. The Android ID is
	 * cached as fuuid the first time it is read, and uuid is a random 32-hex-character value made
	 * once and then kept. On TV hardware, or without TelephonyManager, the card gets only its
	 * IMEI.
	 */
	private void getPhoneInfo() {
		phone = new UserInfo2();
		String prefs_fuuid = prefs.getString("fuuid", "");
		String prefs_uuid = prefs.getString("uuid", "");

		if(null!=context){			// Android ID
			if(prefs_fuuid.isEmpty()){
				String android_id = Settings.System.getString(context.getContentResolver(),Settings.System.ANDROID_ID); 
				prefs_fuuid = android_id;
				prefEditor.putString("fuuid", android_id);
				prefEditor.commit();
			}
		}

		//GUID
		if(prefs_uuid.isEmpty()){
			prefs_uuid = UUID.randomUUID().toString().replace("-", "");
			prefEditor.putString("uuid", prefs_uuid);
			prefEditor.commit();
		}
		phone.setFuuid(prefs_fuuid);
		phone.setUuid(prefs_uuid);

		SimCard card = new SimCard();
		getIMEI(card);
		HwType t = AgnesTracker.getInstance().getHwtype(); 
		if(!t.isTV() && telephonyManager!=null){ 
			card.setOperator(telephonyManager.getNetworkOperatorName());
			card.setNetworkType(getNetworkName(telephonyManager.getNetworkType()));
			// The number and IMSI reads are guarded separately, so a refusal such as a
			// SecurityException leaves an empty string instead of stopping the card setup.
			try{
				card.setNumber(telephonyManager.getLine1Number());
			}catch(Exception phoneerr){
				Logger.log(TAG, "", "getLineNumber fail:"+phoneerr);
				card.setNumber("");
			}
			try{card.setIMSI(telephonyManager.getSubscriberId());
			}catch(Exception se){
				Logger.log(TAG, "", "getSubscriberId fail:"+se);
				card.setIMSI("");
			}
		}

		// The card is added even when it holds only the IMEI, so update_tm and refreshIMEIInfo
		// find a card at index 0.
		phone.add(card);
	}

	/**
	 * Must run after getPhoneInfo, because getLogUserInfo does nothing while phone is null.
	 */
	private void initUserInfo() {

		AccountManager accountmgr = AccountManager.get(context);
		if (accountmgr != null)
			getLogUserInfo(accountmgr);
	}

	/**
	 * Polls every 200 ms until ConnectivityManager, and then WifiManager, is returned; there is no
	 * retry limit, so init waits for as long as either stays null.
	 */
	private void getNetworkInfo() {
		ConnectivityManager cm = null;
		WifiManager wm = null;
		while (true) {
			cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != cm)
				break;
			else
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Log.e(TAG, "Error : ", e);
				}
		}

		android.net.NetworkInfo info = cm.getActiveNetworkInfo();
		// Only a connected network with background data enabled sets the starting type, the same
		// test the connectivity receiver uses.
		if (null != info && cm.getBackgroundDataSetting() && info.isConnected()) {
			network.setActiveNetworkType(info.getType());
		}

		while (true) {
			wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (null != wm)
				break;
			else
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Log.e(TAG, "Error : ", e);
				}
		}

		WifiInfo wifiInfo = wm.getConnectionInfo();
		// The MAC is stored whenever WifiInfo exists; the IP and SSID are stored only when the
		// active network is Wi-Fi.
		if (null != wifiInfo) {
			network.setMacAddress(getMacAddr());
			if (null != info && (ConnectivityManager.TYPE_WIFI == info.getType())) {
				int ip = wifiInfo.getIpAddress();
				String ipStr = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
						(ip >> 24 & 0xff));
				network.setIpAddress(ipStr);
				network.setWifiName(wifiInfo.getSSID());
			}
		}

	}

	/**
	 * Reads the last line of the wlan0 address file and tries eth0 only if that gives nothing;
	 * returns the empty string when both fail.
	 */
	private String getMacAddr() {
		String command = "/sys/class/net/wlan0/address";
		BufferedReader bufReader = null;
		FileReader fr = null;
		String str = "";
		String line;
		try {
			fr = new FileReader(command);
			bufReader = new BufferedReader(fr, 8 * 1024); // 8k
			// keep the last line of the file
			while ((line = bufReader.readLine()) != null) {
				str = line;
			}
		} catch (IOException e) {
			Log.e(TAG, "getMacAddress fail", e);
		} finally {
			try {
				if (bufReader != null)
					bufReader.close();
				if (fr != null)
					fr.close();
			} catch (IOException e) {
				Log.e(TAG, "getMacAddress err", e);
			}

		}
		if (str.isEmpty()) {
			bufReader = null;
			fr = null;
			command = "/sys/class/net/eth0/address";
			try {
				fr = new FileReader(command);
				bufReader = new BufferedReader(fr, 8 * 1024); // 8k
				while ((line = bufReader.readLine()) != null) {
					str = line;
				}
			} catch (IOException e) {
				Log.e(TAG, "getMacAddress fail", e);
			} finally {
				try {
					if (bufReader != null)
						bufReader.close();
					if (fr != null)
						fr.close();
				} catch (IOException e) {
					Log.e(TAG, "getMacAddress err", e);
				}

			}
		}
		return str;
	}

	/**
	 * Fills in CPU, screen, memory and storage in that order. An exception escaping getStorageInfo
	 * also skips getExternalStorageInfo, and the caller's catch records it.
	 */
	private void getAdditionalHardwareInfo() {
		hardware.getCpu().setArchit(getCpuArchit());
		hardware.getCpu().setCoreNum(getCpuNumCores());
		hardware.getCpu().setMaxfreq(getMaxCpuFreq());

		getScreenInfo(context);
		getStorageInfo();
		getExternalStorageInfo(context);
	}

	/**
	 * Keeps the context and opens preferences, then runs each step in its own try block so one
	 * failure does not skip the rest. Failures are gathered into a single log line. On a non-TV
	 * device where TelephonyManager is null, a background thread retries 20 times at 200 ms (about
	 * 4 s) while init carries on, so the steps here may still see null.
	 */
	public void init(Context ctx) {

		Log.i(TAG, "Start to initialize env");
		// load props file
		Map<String, String> props = SystemUtil.getProps();
		context = ctx;
		StringBuffer sb = new StringBuffer();

		try {
			// Preferences are opened only once; a repeated init keeps the existing editor.
			if (prefs == null) {
				prefs = context.getSharedPreferences("agnes", Context.MODE_PRIVATE);
				prefEditor = prefs.edit();
			}
			HwType t = AgnesTracker.getInstance().getHwtype(); 
			if(!t.isTV()){
				telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if(telephonyManager==null){
					new Thread(new Runnable(){
						@Override
						public void run(){
							for(int i=0; i<20; i++){
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									Log.e(TAG, "get telephonymanager sleep err: ", e);
								}
								telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
								if(telephonyManager!=null)
									break;
							}
						}
					}).start();
				}
			}
			// Boot info runs first so that the start id is handed to RequestBuilder before
			// anything is built. It also sets isFirstLaunch and isFirstUpdate.
			try {
				initBootInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env boot info init failed!", e);
				sb.append("  [initBootInfo ERR]");sb.append(e.getMessage());
			}
			
			// Registers the observer with a Handler made on this thread, so this step fails when
			// the calling thread has no Looper.
			try {
				readUserPermission();
			} catch (Exception e) {
				Log.e(TAG, "Env user permission failed!", e);
				sb.append("  [readUserPermission ERR]");sb.append(e.getMessage());
			}
			
			try{
				getHardwareInfo(props);
			}catch(Exception e){
				Log.e(TAG, "Env get hardware basic failed!", e);
				sb.append("  [getHardwareInfo ERR]");sb.append(e.getMessage());
			}
			
			try{
				getOSInfo(props);
			}catch(Exception e){
				Log.e(TAG, "Env get OS basic failed!", e);
				sb.append("  [getOSInfo ERR]");sb.append(e.getMessage());
			}
			
			// Must come before initUserInfo, which needs phone to be set.
			try {
				getPhoneInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get simcard failed!", e);
				sb.append("  [getPhoneInfo ERR]");sb.append(e.getMessage());
			}

			try {
				initUserInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get user id failed!", e);
				sb.append("  [initUserInfo ERR]");sb.append(e.getMessage());
			}
			
			try{
				getNetworkInfo();
			}catch(Exception e){
				Log.e(TAG, "Env get network failed!", e);
				sb.append("  [getNetworkInfo ERR]");sb.append(e.getMessage());
			}
			
			//getAdditionalHardwareInfo --  CPU/Screen/Storage
			try {
				getAdditionalHardwareInfo();
			} catch (Exception e) {
				Log.e(TAG, "Env get additional hardware info failed!", e);
				sb.append("  [getAdditionalHardwareInfo ERR]");sb.append(e.getMessage());
			}

			// Runs last, after phone has been created, because the receivers write into phone,
			// network and battery.
			try {
				registerBroadcasts();
			} catch (Exception e) {
				Log.e(TAG, "Env register broadcast failed!", e);
				sb.append("  [registerBroadcasts ERR]");sb.append(e.getMessage());
			}
			
			String initEnvFailed = sb.toString();
			if(!initEnvFailed.isEmpty()){
				Log.i(TAG, "initEnvFailed:"+initEnvFailed);
			}
			Log.i(TAG, "Finished initialize env");
		} catch (Exception e) {
			Log.e(TAG, "Env init failed!", e);
		}
		// Restores the persisted send condition so it survives restarts.
		sendCond = prefs.getInt("sendCond", 0);
	}

	/**
	 * Cancels any pending alarm for the same broadcast, then sets one exact wakeup alarm sendItv
	 * ms from now on the elapsed clock, so repeated calls reschedule instead of stacking.
	 */
	public void reSendItvMsg(){
		Intent intent =new Intent("com.letv.agnes.sendItvMsg");
		PendingIntent sender=PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		long sndItv = AgnesTracker.getInstance().getSendItv();
		Logger.log(TAG, "", "reSend_ItvMsg,snditv:"+sndItv);
		am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+sndItv, sender);
	}
	
	/**
	 * The first read defaults to 0 when the setting is missing. The observer reads it with the
	 * form that throws when the setting is missing, so a removed setting keeps the previous value.
	 */
	private void readUserPermission() {
		try {
			dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED, 0);
			Log.i(TAG, "Get user permission " + dataTransfer);
		} catch (Exception e) {
			Log.e(TAG, "Failed to get system value " + LEUI_EXP_PROGRAM_ENABLED, e);
		}

		// new Handler() binds to the calling thread's Looper, and onChange runs on that thread.
		dataTransferObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				try {
					dataTransfer = Settings.System.getInt(context.getContentResolver(), LEUI_EXP_PROGRAM_ENABLED);
					Log.i(TAG, "Get user permission " + dataTransfer);
				} catch (Exception e) {
					Log.e(TAG, "Failed to create content observer!", e);
				}
			}
		};

		context.getContentResolver().registerContentObserver(Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED), true,
				dataTransferObserver);
	}

	/**
	 * Same last-line read as getMacAddr, but catches every exception and returns the empty string
	 * on any failure.
	 */
	private String readAddress(String path){
		BufferedReader bufReader = null;
		FileReader fr = null;
		String str = "";
		String line;
		try {
			fr = new FileReader(path);
			bufReader = new BufferedReader(fr, 8 * 1024); // 8k
			// keep the last line of the file
			while ((line = bufReader.readLine()) != null) {
				str = line;
			}
		} catch (Exception e) {
			Log.i(TAG, "readAddress err:"+e.toString());
		} finally {
			try {
				if (bufReader != null)
					bufReader.close();
				if (fr != null)
					fr.close();
			} catch (Exception e) {
				Log.i(TAG, "readAddress error:"+e.toString());
			}
		}
		return str;
	}

	/**
	 * Builds an id from a MAC address. For the TV subtype tested first, it asks a manager class
	 * found by reflection, then falls back to the eth0 and wlan0 files. Colons are removed before
	 * CryptoUtil.stringChangeCapital is applied; for example, "aa:bb:cc:dd:ee:ff" becomes
	 * "aabbccddeeff" before that call. Returns the empty string when no MAC is found.
	 */
	private String getTVImei(HwType t){
		String imei="";
		String mac="";
        if(t.isLeTV_TV()){
        	try{
	        	Class<?> c = Class.forName("com.android.letvmanager.LetvManager");
	        	Method getMethod = c.getDeclaredMethod("getLetvMac");
	        	Object letvmgr = getMethod.invoke(null);
				// A null result is kept empty, so the file fallbacks are tried in that case.
				mac = letvmgr == null ? "" : String.valueOf(letvmgr);
        	}catch(Exception mgrerr){
        		Logger.error(TAG, "", "letv mgr get mac error:"+mgrerr);
        	}
        }
        if(mac==null || mac.isEmpty()){
	        mac = readAddress("/sys/class/net/eth0/address");
        }
        if(mac==null || mac.isEmpty()){
	        mac = readAddress("/sys/class/net/wlan0/address");
        }
        if(mac==null || mac.isEmpty()){
        	Log.i(TAG, "getTVImei mac null");
        }else{
	        String[] maca = mac.split(":");
	        for(int i=0;i<maca.length;i++)
	        	imei+=maca[i];
	        imei= CryptoUtil.stringChangeCapital(imei);
        }
        return imei;
	}
	/**
	 * A cached value wins. Otherwise TV types use getTVImei, and other types call a device-id
	 * method found by reflection, falling back to getDeviceId when that call fails. Only a
	 * non-empty result is cached, so an empty one is looked up again on the next call.
	 */
	public void getIMEI(SimCard card) {
		String previmei = prefs.getString("imei", "");
		if (previmei.isEmpty()) {
			HwType t = AgnesTracker.getInstance().getHwtype(); 
			if(t.isTV()){
				previmei = getTVImei(t);
				Log.i(TAG, "getIMEI call getTVImei frist time:"+previmei);
			}else{
				try{if(telephonyManager!=null){
					Class<?> c = telephonyManager.getClass();
					Method m = c.getDeclaredMethod("getLEUIDeviceId");
					previmei = (String)m.invoke(telephonyManager);
					
				}}catch(Exception ne){
					if(telephonyManager!=null)
						previmei = telephonyManager.getDeviceId();
					Log.i(TAG, "Failed to use method getLEUIDeviceId,getDevicedId:"+previmei);
				}
			}
			if (previmei != null && !previmei.isEmpty()) {
				card.setIMEI(previmei);
				prefEditor.putString("imei", previmei);
				prefEditor.commit();
			} else {
				card.setIMEI("");
				Log.i(TAG, "getIMEI hwtype:" + t.gethwname() +",imei:"+previmei);
			}
		} else {
			card.setIMEI(previmei);
			Logger.log(TAG, "", "Get imei from cache:" + previmei);
		}
	}

	/**
	 * Retries identifiers that may have been empty at init: the IMEI when it is blank, cached on
	 * success, and on non-TV devices the IMSI and number when blank. If card 0 is missing, the
	 * outer catch logs the error and nothing changes.
	 */
	public void refreshIMEIInfo() {
		try {
			SimCard card = phone.getCards().get(0);
			String imei =card.getIMEI();
			HwType t = AgnesTracker.getInstance().getHwtype();
			if (imei.isEmpty()) {
				if(t.isTV()){
					imei = getTVImei(t);
				}else{
					try{if(telephonyManager!=null){
						imei = (String)telephonyManager.getClass().getDeclaredMethod("getLEUIDeviceId").invoke(telephonyManager);
						
					}else
						imei="";
					}catch(Exception e){
						Logger.log(TAG, "", "refreshIMEIInfo can't getLEUIDeviceId");
						if(telephonyManager!=null)
							imei = telephonyManager.getDeviceId();
						else
							imei="";
					}
				}
				if (imei != null && !imei.isEmpty()) {
					Logger.log(TAG, "", "refreshIMEIInfo,imei:"+imei);
					card.setIMEI(imei);
					phone.replaceCard(0, card);
					prefEditor.putString("imei", imei);
					prefEditor.commit();
				}
			}
			if(!t.isTV()){
				if(card.getIMSI().isEmpty() && telephonyManager!=null)
					try{card.setIMSI(telephonyManager.getSubscriberId());
					}catch(Exception se){
						Logger.log(TAG, "", "getSubscriberId fail:"+se);
						card.setIMSI("");
					}
				
				if(card.getNumber().isEmpty() && telephonyManager!=null){
					try{card.setNumber(telephonyManager.getLine1Number());
					}catch(Exception pe){
						Logger.log(TAG, "", "getLineNumber fail:"+pe);
						card.setNumber("");
					}
				}
			}
		} catch (Exception e) {
			Logger.log(TAG, "", "refreshIMEIInfo err:"+e);
		}
	}

	/**
	 * Joins the uid of each account of this type that has parseable UserInfo JSON into one
	 * comma-separated string; for example, uids 11 and 22 give "11,22". Accounts with missing or
	 * invalid data are skipped. When no uid is found, or there are no accounts, the value is set
	 * to null; nothing happens while phone is null.
	 */
	public void getLogUserInfo(AccountManager accountmgr) {
		String loguserName = null;

		Account[] accountArray = accountmgr.getAccountsByType(ACCOUNT_TYPE);
		if (null != phone) {
			if (null != accountArray && accountArray.length > 0) {
				for (int i = 0; i < accountArray.length; i++) {
					String userinfo = null;
					try {
						if (accountmgr.getUserData(accountArray[i], "UserInfo")!=null &&accountmgr.getUserData(accountArray[i], "UserInfo").length() > 0) {
							userinfo = accountmgr.getUserData(accountArray[i], "UserInfo");
							JSONObject user = new JSONObject(userinfo);
							String userName = user.getString("uid");
							if (loguserName != null) {
								loguserName = loguserName + "," + userName;
							} else {
								loguserName = userName;
							}
						}
					} catch (Exception e) {
						Logger.error(TAG, "", "Error occurs when getting User bean!", e);
					}
				}
				phone.setUserAccount(loguserName);
			} else {
				phone.setUserAccount(null);
				Log.i(TAG, "Get No User Account");
			}

		} else Log.i(TAG, "Phone is null. Get No UserInfo");

	}


	/**
	 * Maps a TelephonyManager network type to a 2G, 3G or 4G label; 15 is grouped with 3G. Any
	 * type not listed gives the prefix plus the number, for example 20 gives
	 * "MOBILE_UNKNOWN_type:20".
	 */
	public static String getNetworkName(int netType) {
		String str = "";
		switch (netType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			str = "MOBILE_2G";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case 15:
			str = "MOBILE_3G";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			str = "MOBILE_4G";
			break;
		default:
			str = "MOBILE_UNKNOWN_type:" + netType;
			break;
		}
		return str;
	}

	/**
	 * Counts the entries in the sysfs cpu directory named cpu followed by exactly one digit, which
	 * excludes entries such as cpufreq. A null listing lands in the catch, and 0 is returned.
	 */
	public int getCpuNumCores() {
		class CpuFilter implements FileFilter {
			@Override
			public boolean accept(File pathname) {
				// Check if filename is "cpu", followed by a single digit number
				if (Pattern.matches("cpu[0-9]", pathname.getName())) {
					return true;
				}
				return false;
			}
		}

		int cores = 0;
		try {
			File dir = new File(CPU_PATH);
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());

			// Return the number of cores (virtual CPU devices)
			cores = files.length;
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to get cpu core num!", e);
		}
		return cores;
	}

	/**
	 * Splits the first line of /proc/cpuinfo on whitespace and joins the tokens from index 2 on
	 * without spaces; for example, "Processor : ARMv7 rev 1 (v7l)" gives "ARMv7rev1(v7l)". Any
	 * failure returns the empty string.
	 */
	private String getCpuArchit() {

		String result = "";
		try {
			FileReader fr = new FileReader(CPU_INFO);
			BufferedReader br = new BufferedReader(fr, 8 * 1024); // 8k
			StringBuffer sb = new StringBuffer();
			String temp = br.readLine();
			if (temp != null) {
				String[] temparr = temp.split("\\s+");
				for (int i = 2; i < temparr.length; i++)
					sb.append(temparr[i]);
			}
			br.close();
			result = sb.toString();
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to get cpu archit!", e);
		}
		return result;
	}

	/**
	 * Runs cat on cpu0's max frequency file and reads the output in 24-byte chunks. For output
	 * shorter than 24 bytes, trim strips the newline and the zero bytes left in the rest of the
	 * buffer.
	 */
	private String getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd;
		try {
			StringBuffer sb = new StringBuffer();

			String[] args = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];

			while (in.read(re) != -1) {
				sb.append(new String(re));
			}
			in.close();
			result = sb.toString().trim();
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to get max cpu freq!", e);
		}
		return result;
	}

	/**
	 * Reads the default display's width and height in pixels and adds them to hardware as one
	 * Screen entry.
	 */
	public void getScreenInfo(Context context) {
		Screen screen = new Screen();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		final String screenWidth = Integer.toString(display.getWidth());
		final String screenHeight = Integer.toString(display.getHeight());
		screen.setWidthPixel(screenWidth);
		screen.setHeightPixel(screenHeight);
		hardware.addScreenList(screen);
	}



	/**
	 * Gets the volume paths by calling getVolumePaths through reflection, then records capacity
	 * and used space in KiB for each path the loop visits. For example, 4096-byte blocks with
	 * 1,000,000 total and 250,000 available give capacity 4,000,000 and used 3,000,000. Any
	 * failure is logged, and the volumes already added are kept.
	 */
	public void getExternalStorageInfo(Context context) {
		try {
			StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			Method getvolumePathsMethod = sm.getClass().getMethod("getVolumePaths");
			String[] pathList = (String[]) getvolumePathsMethod.invoke(sm);
			int len = pathList.length;
			for (int i = 0; i < len-1; i++) {
				File file = new File(pathList[i]);
				StatFs fs = new StatFs(file.getPath());
				long blockSize = fs.getBlockSize();
				long blockCount = fs.getBlockCount();
				long availBlocks = fs.getAvailableBlocks();
				// Values are long, so the block size times block count does not overflow for large
				// volumes.
				long eTotal = blockSize * blockCount / 1024;
				long eAvail = blockSize * availBlocks / 1024;

				ExternalStorage es = new ExternalStorage();
				es.setPath(pathList[i]);
				es.setCapacity(String.valueOf(eTotal));
				es.setTotalUsed(String.valueOf(eTotal - eAvail));

				hardware.getStorage().addExternalStorage(es);
			}
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to get external storage info", e);
		}
	}

	/**
	 * Memory capacity is the second token of the first /proc/meminfo line; for example, "MemTotal:
	 * 3809000 kB" gives "3809000". Inner storage uses StatFs on the data directory, in KiB, the
	 * same way as getExternalStorageInfo.
	 */
	private void getStorageInfo() {

		try {
			FileReader fr = new FileReader(MEM_INFO);
			BufferedReader br = new BufferedReader(fr, 8 * 1024); // 8k
			String temp = br.readLine();
			if (temp != null) {
				String[] temparr = temp.split("\\s+");
				hardware.getStorage().getMemory().setCapacity(temparr[1]);
			}
			br.close();
		} catch (Exception e) {
			Logger.error(TAG, "", "Failed to get memory info", e);
		}

		// This part is outside the try block, so a StatFs failure propagates to the caller.
		File file = android.os.Environment.getDataDirectory();
		StatFs fs = new StatFs(file.getPath());
		long blockSize = fs.getBlockSize();
		long blockCount = fs.getBlockCount();
		long availBlocks = fs.getAvailableBlocks();
		long iTotal = blockSize * blockCount / 1024;
		long iAvail = blockSize * availBlocks / 1024;

		hardware.getStorage().getInnerStorage().setPath(file.getPath());
		hardware.getStorage().getInnerStorage().setCapacity(String.valueOf(iTotal));
		hardware.getStorage().getInnerStorage().setTotalUsed(String.valueOf(iTotal - iAvail));

	}

	
	//app info
	public String getAppInfo() {
		// Joins the package name, label, version name and version code with underscores, such as
		// "com.example.app_Example_1.2_12". If the package lookup fails, ai stays null and the
		// label call throws, so the outer catch returns the empty string.
		String appInfo = "";
		try {
			String pkgName = "";
			String appVersionName = "";
			int appVersionCode = 0;
			PackageManager pm = null;
			ApplicationInfo ai = null;
	
			try {
				pkgName = context.getPackageName();
	
				pm = context.getPackageManager();
				appVersionName = pm.getPackageInfo(pkgName, 0).versionName;
				appVersionCode = pm.getPackageInfo(pkgName, 0).versionCode;
				ai = pm.getApplicationInfo(pkgName, 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			appInfo=(pkgName+"_"+(String)pm.getApplicationLabel(ai)+"_"+appVersionName+"_"+appVersionCode);
			Logger.log(TAG, "", appInfo);
		} catch (Exception e) {
			Logger.log(TAG, "", "get packagename error");
		}
		return appInfo;

	}

	/**
	 * Unregisters the three receivers in order; an exception on one of them skips the ones after
	 * it.
	 */
	public void unregistBroadcasts() {
		try {
			context.unregisterReceiver(mBatInfoReveiver);
			context.unregisterReceiver(mWifiInfoReveiver);
			context.unregisterReceiver(accountChangeReceiver);
		} catch (Exception e) {
			Logger.error(TAG, "", "unregisterBraodcasts err", e);
		}
	}

	/**
	 * Only logs; it releases nothing.
	 */
	@Override
	protected void finalize() {
		Log.i(TAG, "finalize");
	}
}
