package com.letv.tracker2.enums;

import java.util.EnumMap;

/**
 * Reporting area. Each area has its own report server, looked up through getUrl once buildUrls
 * has filled the table; Area.NONE is a device with no area, reported with domain "0".
 */
public enum Area {
	CN("CN"),
	US("US"),
	IN("IN"),
	HK("HK"),
	RU("RU"),
	TH("TH"),
	ID("ID"),
	SG("SG"),
	MO("MO"),
	/**
	 * NONE gets its own server entry too, so getUrl covers every constant once buildUrls has run.
	 */
	NONE("NONE");
	Area(String areaid){
		this.areaId=areaid;
	}
	public String getAreaId() {
		return areaId;
	}
	private String areaId;
	
	private static EnumMap<Area, String> murl;
	
	/**
	 * Must run before getUrl, which otherwise hits a null map; each call rebuilds the map.
	 */
	public static void buildUrls(){
		murl=new EnumMap<Area, String> (Area.class);
		murl.put(Area.CN, "tracker-cn.example");
		murl.put(Area.US, "tracker-us.example");
		murl.put(Area.IN, "tracker-in.example");
		murl.put(Area.HK, "tracker-hk.example");
		murl.put(Area.RU, "tracker-ru.example");
		murl.put(Area.TH, "tracker-th.example");
		murl.put(Area.ID, "tracker-id.example");
		murl.put(Area.SG, "tracker-sg.example");
		murl.put(Area.MO, "tracker-mo.example");
		murl.put(Area.NONE, "tracker.example");
	}
	
	public static String getUrl(Area area){
		// Returns null for an area with no entry, including a null area.
		return murl.get(area);
	}

}
