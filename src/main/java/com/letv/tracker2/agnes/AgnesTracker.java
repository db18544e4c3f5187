/*
 * Holds one process-wide tracker that routes every report through a shared message processor, set
 * up with a hardware type plus either an area or a carrier operator. The first getInstance call
 * builds the singleton, and setContext must follow before messages can reach disk. setContext
 * gives the config its file and cache directories, initialises the environment and, when a send
 * interval was given, asks the processor to start interval sending. Each report method checks its
 * message and passes it to the processor with a type code taken from MsgType. getApp caches App
 * objects by id, and getPlaySDK builds a session from the first of them.
 */
package com.letv.tracker2.agnes;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.letv.tracker.util.SystemUtil;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.log.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class AgnesTracker {

    private static final String TAG = "AgnesTracker_Agnes";
	
	/**
	 * Every constructor creates these three objects, so after getInstance returns they are not
	 * null.
	 */
	private Environment env;
	private AgnesConfig conf;
	private MessageProcessor procTr;
    
	/**
	 * Only one constructor ever runs per process; whichever getInstance overload runs first
	 * decides the hardware type, the area and the operator.
	 */
	private static AgnesTracker instance = null;

    /**
     * Static, so it can be set before the instance exists; it keeps -1 unless an interval overload
     * creates the instance. getSendItv returns it multiplied by 1000.
     */
    private static long sendItv = -1;
    /**
     * Null only when null was passed to the area constructor; setContext and checkValid then
     * refuse to work unless an operator is set.
     */
    private Area area;
    private String region = "";
    /**
     * Set only by the operator constructor; the other constructors leave it null.
     */
    private CrOpr copr;
    private HwType hwtype;
    private static final String PUT_FAILED = "Failed to send msgque, save file : ";
    private static final String REC_FAILED = "Failed to record message to file : ";
    /**
     * A TreeMap, so iteration runs in sorted key order, which decides which app getPlaySDK uses.
     */
    private Map<String, App> appList;
    
    private boolean RptEnv;	//flag of report Environment already
    /**
     * Stored in bytes: 5 * 1024 gives 5120.
     */
    private long cmpsthreshhold;	//the compress thresh hold
    /**
     * Built once by getPlaySDK and then reused, even when more apps are added later.
     */
    private AppSession playSDK;
    /**
     * Both clocks are sampled together in each constructor, so the wall-clock launch time lines up
     * with the elapsed-realtime one.
     */
    private long launch_ts;
    private long elps_ts;
    
	public AgnesConfig getConf() {
		return conf;
	}

    public HwType getHwtype() {
		return hwtype;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	/**
	 * Default construction: area CN, no operator, and the area URL table is built instead of the
	 * operator one.
	 */
	private AgnesTracker() {
    	RptEnv = false;
     	hwtype = HwType.PHONE_COMMON;
    	area = Area.CN;
		appList = new TreeMap<String, App>();
		region = "";
		cmpsthreshhold = 5 * 1024;	//default is 5KB
		launch_ts = System.currentTimeMillis();
		elps_ts = SystemClock.elapsedRealtime();
		Area.buildUrls();
		conf = new AgnesConfig();
		Log.i(TAG, "agens ctor no parameters,hwtype:" + hwtype.gethwname() + ",area:" + area.getAreaId());
		env = new Environment();
		procTr = new MessageProcessor ();
    }
	
    /**
     * Uses the caller's area, but Area.NONE is swapped for the area derived from the build id, and
     * that can still be NONE.
     */
    private AgnesTracker(HwType ht, Area area) {
    	RptEnv = false;
        hwtype = ht;
        this.area = area;
        appList = new TreeMap<String, App>();
        region = "";
        cmpsthreshhold = 5 * 1024;	//default is 5KB
        launch_ts = System.currentTimeMillis();
        elps_ts = SystemClock.elapsedRealtime();
        
		Area.buildUrls();	//build long term area map table
		conf = new AgnesConfig();

		Log.i(TAG, "agnes ctor,hwtype:" + hwtype.gethwname() + ",area:" + this.area.getAreaId());
		env = new Environment();
		procTr = new MessageProcessor ();
		
		if (area == Area.NONE) {
			this.area = this.getAreabyBldVer();
			Log.i(TAG, "agnes ctor area:" + this.area.getAreaId());
		}
    }
    
    /**
     * The area comes from the operator rather than from the caller; the operator URL table is
     * built here.
     */
    private AgnesTracker(HwType ht, CrOpr copr) {
    	RptEnv = false;
        hwtype = ht;
        this.copr = copr;
        appList = new TreeMap<String, App>();
        region = "";
        cmpsthreshhold = 5 * 1024;	//default is 5KB
        launch_ts = System.currentTimeMillis();
        elps_ts = SystemClock.elapsedRealtime();
        
		CrOpr.buildUrls();	//build long term area map table
		conf = new AgnesConfig();

		env = new Environment();
		procTr = new MessageProcessor ();
		// Uses the operator's own area first and falls back to the build id only when that is
		// Area.NONE.
		this.area = this.copr.getArea();
		if (this.area == Area.NONE) {
			this.area = this.getAreabyBldVer();
		}

		Log.i(TAG, "agnes ctor,hwtype:" + hwtype.gethwname() + ",CrOpr:" + this.copr.getOprId() + ",area:" + area.getAreaId());
    }
    
    /**
     * Null is accepted here; getRegion later turns it into an empty string.
     */
    public void setRegion(String region) {
		this.region = region;
	}

	public CrOpr getCopr() {
		return copr;
	}

	/*
	 * Derives the area from the first three characters of the ro.build.id
	 * system property (phone build version); only upper case letters match.
	 * Returns Area.NONE when no rule matches.
	 * */
	public Area getAreabyBldVer() {
		// Stays NONE when the property is missing, is too short, or matches none of the five rule
		// groups below.
		Area ret = Area.NONE; 

		String buildversion = SystemUtil.getProps().get("ro.build.id");

		// Needs at least four characters, so a three-letter id such as "ABX" yields NONE even
		// though its prefix would match.
		int len = buildversion==null?0:buildversion.length();
		if (buildversion != null && (len > 3)) {
			Log.i(TAG, "getAreabyBldVer,buildversion:" + buildversion);
			
			// Only the prefix is tested, and every group demands 'X' as the third character. The
			// groups are tried in order and the first match wins.
			final char[] targetArr = buildversion.substring(0, 3).toCharArray();

			//match rule as document
			if (targetArr[2] == 'X'
				    && ((targetArr[0]== 'A' && (targetArr[1] >= 'A' && targetArr[1] <= 'C'))
				    || (targetArr[0]== 'B' && (targetArr[1] >= 'A' && targetArr[1] <= 'E'))
				    || (targetArr[0]== 'C' && (targetArr[1] >= 'A' && targetArr[1] <= 'E'))
				    || (targetArr[0]== 'D' && ((targetArr[1] >= 'A' && targetArr[1] <= 'C')||(targetArr[1] == 'J')||(targetArr[1] == 'K')||(targetArr[1] >= 'X' && targetArr[1] <= 'Z')))
				    || (targetArr[0]== 'E' && (targetArr[1] >= 'A' && targetArr[1] <= 'E'))
				    || (targetArr[0]== 'F' && ((targetArr[1]== 'A')||(targetArr[1] >= 'C' && targetArr[1] <= 'E')||(targetArr[1] >= 'W' && targetArr[1] <= 'Z')))
				    || (targetArr[0]== 'G' && ((targetArr[1]== 'A')||(targetArr[1] >= 'C' && targetArr[1] <= 'E')||(targetArr[1] >= 'X' && targetArr[1] <= 'Z')))
				    || (targetArr[0]== 'H' && ((targetArr[1] >= 'A' && targetArr[1] <= 'C')||(targetArr[1] == 'E')||(targetArr[1] == 'F')))
				    || (targetArr[0]== 'I' && ((targetArr[1] >= 'A' && targetArr[1] <= 'C')||(targetArr[1] == 'E')||(targetArr[1] == 'J')||(targetArr[1] == 'K')))
				    || (targetArr[0]== 'J' && ((targetArr[1] == 'C')||(targetArr[1] == 'E')))
				    || (targetArr[0]== 'K' && ((targetArr[1] >= 'A' && targetArr[1] <= 'D')||(targetArr[1] == 'G')||(targetArr[1] >= 'J' && targetArr[1] <= 'L')))
				    || (targetArr[0]== 'M' && ((targetArr[1] >= 'A' && targetArr[1] <= 'C')||(targetArr[1] == 'E')))
				    || (targetArr[0]== 'W' && ((targetArr[1] >= 'A' && targetArr[1] <= 'D')))
				    || (targetArr[0]== 'Y' && ((targetArr[1] == 'A')||(targetArr[1] == 'B')))
				    || (targetArr[0]== 'Z' && ((targetArr[1] >= 'A' && targetArr[1] <= 'I')||(targetArr[1] == 'L')||(targetArr[1] == 'O'))))) {
				// Example: "BDX..." has 'B' with 'D' in A..E, so CN.
				ret = Area.CN;
			} else if (targetArr[2] == 'X'
				                && ((targetArr[0]== 'B' && (targetArr[1] == 'G'))
				                || (targetArr[0]== 'C' && (targetArr[1] == 'G'))
				                || (targetArr[0]== 'F' && (targetArr[1] >= 'H' && targetArr[1] <= 'J'))
				                || (targetArr[0]== 'G' && (targetArr[1] == 'F'))
				                || (targetArr[0]== 'I' && ((targetArr[1] == 'F')||(targetArr[1] == 'L')))
				                || (targetArr[0]== 'J' && (targetArr[1] == 'F'))
				                || (targetArr[0]== 'M' && ((targetArr[1] == 'G')||(targetArr[1] == 'H')))
				                || (targetArr[0]== 'W' && (targetArr[1] == 'E'))
				                || (targetArr[0]== 'Z' && ((targetArr[1] == 'J')||(targetArr[1] == 'M')||(targetArr[1] == 'K')||(targetArr[1] == 'N'))))) {
				// Example: "ZKX..." matches the 'Z' rule (J, M, K, N), so US.
				ret = Area.US;
			} else if (targetArr[2] == 'X'
				                && ((targetArr[0]== 'C' && (targetArr[1] == 'H'))
				                || (targetArr[0]== 'D' && (targetArr[1] == 'W'))
				                || (targetArr[0]== 'F' && (targetArr[1] == 'G'))
				                || (targetArr[0]== 'G' && (targetArr[1] == 'G'))
				                || (targetArr[0]== 'I' && (targetArr[1] == 'I'))
				                || (targetArr[0]== 'J' && (targetArr[1] == 'H'))
				                || (targetArr[0]== 'K' && ((targetArr[1] == 'E')||(targetArr[1] == 'M')))
				                || (targetArr[0]== 'M' && (targetArr[1] == 'J'))
				                || (targetArr[0]== 'W' && (targetArr[1] == 'F')))) {
				// Example: "KMX..." matches the 'K' rule (E or M), so IN.
				ret = Area.IN;
			} else if (targetArr[2] == 'X'
				                && ((targetArr[0]== 'C' && (targetArr[1] == 'I'))
				                || (targetArr[0]== 'D' && ((targetArr[1] == 'H')||(targetArr[1] == 'I')))
				                || (targetArr[0]== 'F' && (targetArr[1] == 'F'))
				                || (targetArr[0]== 'G' && (targetArr[1] == 'H'))
				                || (targetArr[0]== 'I' && (targetArr[1] == 'H'))
				                || (targetArr[0]== 'J' && (targetArr[1] == 'I'))
				                || (targetArr[0]== 'K' && ((targetArr[1] == 'F')||(targetArr[1] == 'N')))
				                || (targetArr[0]== 'M' && (targetArr[1] == 'K'))
				                || (targetArr[0]== 'W' && (targetArr[1] == 'G')))) {
				// Example: "DIX..." matches the 'D' rule (H or I), so HK.
				ret = Area.HK;
			} else if (targetArr[2] == 'X'
				                && ((targetArr[0]== 'W' && (targetArr[1] == 'H'))
				                || (targetArr[0]== 'I' && ((targetArr[1] == 'M')||(targetArr[1] == 'G')))
				                || (targetArr[0]== 'F' && (targetArr[1] == 'K'))
				                || (targetArr[0]== 'J' && (targetArr[1] == 'G'))
				                || (targetArr[0]== 'M' && (targetArr[1] == 'I')))) {
				// Example: "IGX..." matches the 'I' rule (M or G), so RU.
				ret = Area.RU;
			}
		}
		
		return ret;
	}
    
	public AgnesConfig getConfig() {
		return conf;
	}

	public Environment getEnv() {
		return env;
	}
	
    /**
     * Any available network is enough for high-priority sending, whatever the send condition.
     */
    public boolean canSendHigh() {
    	return env.getNetwork().isNetworkAvaiable();
    }
    
    /**
     * Send condition 0 follows canSendHigh, 1 needs Wi-Fi or Ethernet, and any other value returns
     * false.
     */
    public boolean canSendMedium() {
    	boolean ret = false;

    	int sendcond = env.getSendCond();
		if (sendcond == 0) {
			ret = this.canSendHigh();
		}else if (sendcond == 1) {
			if (env.getNetwork().isWifiConnected() || env.getNetwork().isEthernetConnected()) {
				ret = true;
			}
		}
    	
    	return ret;
    }
    
    /**
     * Uses the same rules as canSendMedium, so low and medium priority currently behave alike.
     */
    public boolean canSendLow() {
    	boolean ret = false;
    	
    	int sendcond = env.getSendCond();
		if (sendcond == 0) {
			ret = this.canSendHigh();
		}else if (sendcond == 1) {
			if (env.getNetwork().isWifiConnected() || env.getNetwork().isEthernetConnected()) {
				ret = true;
			}
		}

    	return ret;
    }
    
    /**
     * Only forwarded to the environment; canSendMedium and canSendLow read it back on each call.
     */
    public void setSendCond(int scond) {
        Logger.log(TAG, "", "setSendCond:" + scond);
        
        env.setSendCond(scond);
    }
    
    /**
     * Hands the environment object to the processor with code 0, the same code the report methods
     * use, tagged as the Environment message type.
     */
    public void reportEnv() {	//report Environment info
    	procTr.procMsg (0, MsgType.Environment.ordinal(), env);
	}
	
    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second null test stops two threads from each building one.
     */
    public static AgnesTracker getInstance() {    	    	   
        if (instance == null) {
    		synchronized (AgnesTracker.class) {
                if (instance == null) {
                    instance = new AgnesTracker();
                }
            }
        }
    	
    	return instance;
    }
    
    /**
     * Once an instance exists, the arguments are ignored and the existing tracker is returned.
     */
    public static AgnesTracker getInstance(HwType ht, Area area) {    	    	  
        if (instance == null) {
            synchronized (AgnesTracker.class) {
                if (instance == null) {
                    instance = new AgnesTracker(ht, area);
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Same locking as the others; a null operator would reach copr.getArea() in the constructor.
     */
    public static AgnesTracker getInstance(HwType ht, CrOpr copr) {    	    	   
        if (instance == null) {
            synchronized (AgnesTracker.class) {
                if (instance == null) {
                    instance = new AgnesTracker(ht, copr);
                }
            }
        }
        
        return instance;
    }
    
    /**
     * The interval is stored only when this call creates the instance; later calls do not change
     * it.
     */
    public static AgnesTracker getInstance(HwType ht, Area area, long sndItv) {    	    	  
        if (instance == null) {
            synchronized (AgnesTracker.class) {
                if (instance == null) {
                	setSendItv(sndItv);
                    instance = new AgnesTracker(ht, area);
                }
            }
        }
        
        return instance;
    }

    /**
     * As the area overload, but the tracker is built from an operator.
     */
    public static AgnesTracker getInstance(HwType ht, CrOpr copr, long sndItv) {
        if (instance == null) {
            synchronized (AgnesTracker.class) {
                if (instance == null) {
                    setSendItv(sndItv);
                    instance = new AgnesTracker(ht, copr);
                }
            }
        }
        
        return instance;
    }

    /**
     * Must run after getInstance; an instance that has neither area nor operator only logs and
     * configures nothing.
     */
    public void setContext(Context context) {
    	if (this.area == null && this.copr == null) {	//error only created the agnes instance while pass the area or operator
    		Log.i(TAG, "error,setContext:not pass area/operator when create agnes exit");
    	} else {
        	try {
	    		// The config gets both directories before env.init and the processor start, so
	    		// anything those steps write already has its paths.
	    		conf.setLocalPath(context.getFilesDir().getCanonicalPath());
	    		conf.setCachePath(context.getCacheDir().getCanonicalPath());
	    		conf.getExtInfo(context);
	
	    		env.init(context);
	    		// Runs only after env.init, so the processor sees an initialised environment.
	    		procTr.procMsg (2, 0, null);
				// Interval sending starts here only when a positive interval was fixed at
				// creation; sendItvMsg sends the same code on demand.
				if (sendItv > 0) {
					procTr.procMsg (4, 0, null);
				}

	    		Log.i(TAG, "setContext:" + context.getFilesDir().getCanonicalPath());
        	}catch (Exception e)
        	{
        		Log.e(TAG, "setContext error:" + e.getMessage()); 
        	}
    	}
    }
	
	public String getVersion(){
		return conf.getAgnesVersion();
	}
	
    /**
     * Synchronized so that two threads asking for the same key share one App instead of each
     * storing its own.
     */
    public synchronized App getApp(String appkey) {
    	App app = null;
    	
    	if (appList.containsKey(appkey)) {	//exist
    		app = appList.get(appkey);
		}else {	//new
			app = new App(appkey);

			appList.put(appkey, app);
		}

    	return app;
    }
    
    /**
     * The key is the app type's id, so this overload and getApp(String) with that id return the
     * same App.
     */
    public synchronized App getApp(AppType apptype) {
    	App app = null;
    	String appkey = apptype.getAppId();
    	
    	if (appList.containsKey(appkey)) {	//exist
    		app = appList.get(appkey);
		}else {	//new
			app = new App(apptype);
			
			appList.put(appkey, app);
		}
    	
    	return app;
    }
    
    /**
     * Shares the cache with the other overloads, keyed by the LeUI app's id.
     */
    public synchronized App getApp(LeUIApp leuiapp) {
    	App app = null;
    	String appkey = leuiapp.getId();
    	
    	if (appList.containsKey(appkey)) {	//exist
    		app = appList.get(appkey);
		}else {	//new
			app = new App(leuiapp);
			
			appList.put(appkey, app);
		}
    	
    	return app;
    }

    
    /**
     * Uses the entry with the smallest key; with apps "b" and "a" registered, the session is built
     * from "a". Returns null while no app exists.
     */
    public synchronized AppSession getPlaySDK() {
		
		if ((this.playSDK == null) &&!appList.isEmpty()) {
			Set<Map.Entry<String, App>> entrySet = appList.entrySet();
			Iterator<Map.Entry<String, App>> iterator = entrySet.iterator();
	        if (iterator.hasNext()) {
	        	App _app = iterator.next().getValue();
	            playSDK = new AppSession(_app.getId(), _app.getRunId(), _app.getVersion());
			}
		}
		
		return playSDK;
	}
    
    /**
     * Invalid messages are dropped quietly, apart from a log line in checkValid; nothing reaches
     * the processor.
     */
    public void report(App rptmsg) {	//report each msg
    	if (checkValid(rptmsg)) {
    		procTr.procMsg (0, MsgType.App.ordinal(), rptmsg);
    	}
	}


	public void report(Event rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg (0, MsgType.Event.ordinal(), rptmsg);
		}
	}


	public void report(Widget rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg(0, MsgType.Widget.ordinal(), rptmsg);
		}
	}


	public void report(VideoPlay rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg(0, MsgType.VideoPlay.ordinal(), rptmsg);
		}
	}


	public void report(MusicPlay rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg(0, MsgType.MusicPlay.ordinal(), rptmsg);
		}
	}


	public void report(Batch rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg(0, MsgType.Batch.ordinal(), rptmsg);
		}
	}

    
	//check the validity of msg: not null and not over the max length
	private boolean checkValid(RptMsg rptmsg){
		// Returns false when neither area nor operator is set, when the message is null, or when
		// its serialized length exceeds RptMsg.getMAXLEN().
		boolean bvalid = false;
		
		if (area == null && copr == null) {	//error only created the agnes instance while pass the area or operator
    		Log.i(TAG, "error,report“+pmsg.getClass()+”:not pass area/operator when create agnes exit");
    	} else {
			if ( rptmsg != null ) {
				int slz_size = rptmsg.getMsglen();
				int MAXLEN = RptMsg.getMAXLEN();

				// Strictly greater, so a message exactly MAXLEN long is still accepted.
				if (slz_size > MAXLEN) {
					Logger.log(TAG, "", "report:" + rptmsg.getClass() + " err slz_size:" + slz_size + ",over maxlen:" + MAXLEN);
					
					return bvalid;
				}

				bvalid = true;
			}
		}
		
		return bvalid;
	}
	
    private boolean preReport(RptMsg rptmsg) {
    	boolean bvalid = false;
    	
    	if (area == null && copr == null) {	//error only created the agnes instance while pass the area or operator
    		Log.i(TAG, "error,report“+pmsg.getClass()+”:not pass area/operator when create agnes exit");
    	} else {
			if ( !RptEnv ) {	//report Environment first time only
				reportEnv();
				RptEnv = true;
				conf.startConfigThread();
			}

			if ( rptmsg != null ) {
				bvalid = true;
				env.refreshIMEIInfo();	//update IMEI info
				int slz_size = rptmsg.getMsglen();
				int MAXLEN = RptMsg.getMAXLEN();

				if (slz_size > MAXLEN) {
					bvalid = false;
					Logger.log(TAG, "", "report:" + rptmsg.getClass() + " err slz_size:" + slz_size + ",over maxlen:" + MAXLEN);
				}
			}
    	}
		
		return bvalid;
	}
    
    /**
     * Same validation and processor code as the other report overloads, tagged as ItvEvent.
     */
    public void report(ItvEvent rptmsg) {	//report each msg
		if (checkValid(rptmsg)) {
			procTr.procMsg(0, MsgType.ItvEvent.ordinal(), rptmsg);
		}
	}
    
	/**
	 * Asks the processor, with code 1, to send what it has queued.
	 */
	public void sendMessage(){
		procTr.procMsg(1, 0, null);
	}

	/**
	 * The checks run in order phone, TV, car, VR; a type that is none of these gives an empty
	 * string.
	 */
	public String getHardwareType() {	//get hardware type
		String strHW = "";
		
		if (hwtype.isPhone()) {
			strHW = "phone";
		} else if (hwtype.isTV()) {
			strHW = "TV";
		} else if (hwtype.isCar()) {
			strHW = "car";
		} else if (hwtype.isVR()) {
			strHW = "VR";
		}
		
		return strHW;
	}
	
	/**
	 * Replaces a stored null with an empty string, so callers never get null.
	 */
	public String getRegion() {
		if (region == null) {
			region = "";
		}
		
		return region;
	}
	
    /**
     * Reaches the environment through getInstance() rather than this; if no singleton existed yet,
     * that call would build a default one first.
     */
    public void exit() {
		Environment env = AgnesTracker.getInstance().getEnv();
		if (env != null) {
			env.unregistBroadcasts();
		}
    }
    
    /**
     * Called only from inside the locked block of the interval overloads, before the constructor
     * runs.
     */
    private static void setSendItv(long sndItv) {
    	sendItv = sndItv;
    }

    /**
     * The stored value times 1000; with no interval set, -1 gives -1000.
     */
    public static long getSendItv() {
		return sendItv * 1000;
	}

	/**
	 * Stored as given; nothing here checks the value.
	 */
	public void setCmpsThreshhold(long thh) {
		this.cmpsthreshhold = thh;
	}
	
	public long getCmpsThreshhold() {
		return cmpsthreshhold;
	}

	public long getLaunch_ts() {
		return launch_ts;
	}


	public long getElps_ts() {
		return elps_ts;
	}
	

	/**
	 * Sends the processor code 4, the same one setContext sends when the interval is positive.
	 */
	public void sendItvMsg() {
		procTr.procMsg(4, 0, null);
	}
}
