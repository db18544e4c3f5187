/*
 * Enumerates operators, each with a string id. buildUrls fills a static id-to-Area map and an
 * operator-to-URL map, and it must run before getArea or getUrl, because both maps stay null until
 * it does.
 */
package com.letv.tracker2.enums;

import java.util.EnumMap;
import java.util.HashMap;

public enum CrOpr {
	GuoGuang("GuoGuang"),
	YiDao("yidao");
	CrOpr(String oprid){
		this.oprId=oprid;
	}
	public String getOprId() {
		return oprId;
	}
	private String oprId;
	
	public Area getArea(){
		return marea.get(this.oprId);
	}
	
	private static HashMap<String, Area> marea;
	
	/**
	 * Case-sensitive linear scan over the ids, so "yidao" matches and "YiDao" does not; a null id
	 * returns false.
	 */
	public static boolean isExsited(String id){
		CrOpr[] oprs=CrOpr.values();
		boolean ex=false;
		for(CrOpr op:oprs){
			if(op.getOprId().equals(id)){
				ex=true;
				break;
			}
		}
		return ex;
	}
	
	private static EnumMap<CrOpr, String> murl;
	
	public static void buildUrls(){
		murl=new EnumMap<CrOpr, String> (CrOpr.class);
		murl.put(CrOpr.GuoGuang, "tracker1.example");
		murl.put(CrOpr.YiDao, "tracker2.example");
		
		marea=new HashMap<String, Area>();
		marea.put(CrOpr.GuoGuang.getOprId(), Area.CN);
		marea.put(CrOpr.YiDao.getOprId(), Area.CN);
	}
	
	public static String getUrl(CrOpr opr){
		return murl.get(opr);
	}

}
