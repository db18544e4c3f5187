/*
 * Serializable result of a play-authorization request. It holds an activation flag and token, a
 * token, an auth token, a status, a code, a business type, optional try-watch info and an optional
 * list of VIP ids. Only status has a non-zero default. toString prints most fields and adds
 * vipInfo only when it is set.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DrmPlayAuthModel implements Serializable{
	private int activate ;
	private String activateToken;

	public TryLookInfo getTryInfo() {
		return tryInfo;
	}

	public void setTryInfo(TryLookInfo tryInfo) {
		this.tryInfo = tryInfo;
	}

	private TryLookInfo tryInfo;
	private String token;
	/**
	 * Starts at -1 rather than 0, so an instance whose status was never set can be told apart from
	 * one set to 0.
	 */
	private int status=-1;
	private String authToken;
	private int code;

	private int bizType;
	private ArrayList<String> vipInfo;

	public int getActivate(){ return activate;}

	public void setActivate(int activate){this.activate=activate;}

	public String getActivateToken(){return activateToken;}

	public void setActivateToken(String activateToken){this.activateToken=activateToken;}

	public String getToken(){return token;}

	public void setToken(String token){this.token=token;}

	public int getStatus(){return status;}

	public void setStatus(int status){this.status=status;}

	public String getAuthToken(){return authToken;}

	public void setAuthToken(String authToken){this.authToken=authToken;}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	@Override
	public String toString() {
		// tryInfo is not part of this string.
		String str="activate:"+activate+"\nactivateToken:"+activateToken+"\ntoken:"+token+
				"\nstatus:"+status+"\nauthToken:"+authToken+"\ncode:"+code+"\nbizType:"+bizType;
		if(vipInfo!=null){//列表列举的vipId
			str=str+"\nvipInfo:"+vipInfo.toString();
		}
		return str;
	}

	public ArrayList<String> getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(ArrayList<String> vipInfo) {
		this.vipInfo = vipInfo;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
