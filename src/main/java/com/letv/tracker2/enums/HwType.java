/*
 * Device types, each with a name and an index; indices come in blocks of 16, which the is* range
 * checks read as 0–15 phone, 16–31 TV, 32–47 car and 48–63 VR.
 */
package com.letv.tracker2.enums;

public enum HwType {

	PHONE_LETV("phone_letv",0),
	PHONE_COMMON("phone_common",1),
	PHONE_COOLPAD("phone_coolpad",3),
	TV_LETV("tv_letv",16),
	TV_COMMON("tv_common",17),
	CAR_LETV("car_letv",32),
	CAR_COMMON("car_common",33),
	VR_LETV("vr_letv",48),
	VR_COMMON("vr_common",49);
	
	private String hwname;
	private int index;
	HwType(String hwname,int index){
		this.hwname=hwname;
		this.index=index;
	}
	public String gethwname(){
		return this.hwname;
	}
	public int getIndex(){
		return this.index;
	}
	
	public boolean isPhone(){
		return (index>=0 && index<=15);
	}
	public boolean isTV(){
		return (index>=16 && index<=31);
	}
	public boolean isCar(){
		return (index>=32 && index<=47);
	}
	public boolean isVR(){
		return (index>=48 && index<=63);
	}
	/**
	 * These two check one exact index each, 0 or 16, so PHONE_COOLPAD (3) counts as a phone but
	 * not here.
	 */
	public boolean isLeTV_Phone(){
		return (index==0);
	}
	public boolean isLeTV_TV(){
		return (index==16);
	}
	
}
