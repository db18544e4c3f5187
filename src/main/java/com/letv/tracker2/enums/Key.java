package com.letv.tracker2.enums;

/**
 * Reserved property keys. A free-form key equal to one of these ids is stored with an "ERR:"
 * prefix by the addProp(String, String) methods; the addProp(Key, String) overloads set them.
 */
public enum Key {
	Type("type"),
	auid("auid"),
	networkType("networkType");
	
	Key(String keyid){
		this.keyId=keyid;
	}
	public String getKeyId() {
		return keyId;
	}
	private String keyId;
	
	/**
	 * Matches on keyId, case-sensitive; a null key returns false.
	 */
	public static boolean isExsited(String key){
		// Scans the three ids. "NetworkType" is not reserved, because only "networkType" matches.
		Key[] keys=Key.values();
		boolean ex=false;
		for(Key k:keys){
			if(k.getKeyId().equals(key)){
				ex=true;
				break;
			}
		}
		return ex;
	}
}
