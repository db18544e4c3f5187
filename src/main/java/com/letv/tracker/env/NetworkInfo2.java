/*
 * Holds the latest network state as plain fields: the active connection type as an Android
 * ConnectivityManager constant, plus address and Wi-Fi name strings. Every type-based query reads
 * that one integer, so a single setActiveNetworkType() call changes all their answers at once.
 */
package com.letv.tracker.env;

import android.net.ConnectivityManager;

public class NetworkInfo2 {
	
	/**
	 * -1 means no type has been reported yet; it counts as unavailable and maps to a null type
	 * name.
	 */
	private volatile int activeNetType = -1;
	
	private volatile String ipAddress;
	
	private String macAdd;
	
	private String bbsid;
	
	private volatile String wifiName;
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setMacAddress(String macAdd) {
		this.macAdd = macAdd;
	}
	
	public String getMacAddress() {
		return macAdd;
	}
	
	public void setBBSID(String bbsid) {
		this.bbsid = bbsid;
	}
	
	public String getBBSID() {
		return bbsid;
	}
	
	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}
	
	public String getWifiName() {
		return wifiName;
	}
	
	public boolean isWifiConnected() {
		return activeNetType == ConnectivityManager.TYPE_WIFI;
	}

	public boolean isEthernetConnected() {
		return activeNetType == ConnectivityManager.TYPE_ETHERNET;
	}
	
	public boolean isMobileConnected() {
		return activeNetType == ConnectivityManager.TYPE_MOBILE;
	}

	public boolean isNetworkAvaiable() {
		return activeNetType == ConnectivityManager.TYPE_MOBILE ||
			   activeNetType == ConnectivityManager.TYPE_WIFI   ||
			   activeNetType == ConnectivityManager.TYPE_ETHERNET;
	}
	
	/**
	 * Returns null for -1 but "UNKNOWN" for any other unlisted constant, such as TYPE_BLUETOOTH,
	 * so callers can tell "no data" apart from an unsupported link.
	 */
	public String getNetworkType() {
		String ret = null;
		switch (activeNetType) {
			case ConnectivityManager.TYPE_MOBILE:
				ret = "MOBILE";
				break;
			case ConnectivityManager.TYPE_WIFI:
				ret = "WIFI";
				break;
			case ConnectivityManager.TYPE_ETHERNET:
				ret = "ETHERNET";
				break;
			case -1:
				ret = null;
				break;
			default:
				ret = "UNKNOWN";
				break;
		}
		return ret;
	}
	
	public void setActiveNetworkType(int type) {
		activeNetType = type;
	}
	
	public int getLastActiveNetworkType() {
		return activeNetType;
	}
	
}
