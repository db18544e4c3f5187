/*
 * Models one card payment channel read from JSON. listFromJson parses a JSON array string, builds
 * each element through fromJsontoObject and keeps only entries whose payType is cardFast or
 * cardBind. fromJsontoObject copies scalar fields with the opt accessors and fills the isRemember
 * and appImgs arrays only when the JSON holds non-empty arrays for them. For display, getCard_type
 * maps the numeric cardType to a label through a static dictionary, and getCard_number masks the
 * card number down to its last four characters.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.letv.lepaysdk.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 该类主要实现功能是：实现[保存]绑卡支付对象。
 */
public class Channel implements Serializable {
	public static final String TAG = "CardInfo";

	private int cardType;
	private String cardNum;
	private String bindId;
	private String url;
	private String method;
	private String payType;
	private String channelId;
	private String name;
	private String smsurl2;
	private String smsurl;
	private String appImg2x;
	private String appImg3x;
	/**
	 * Both arrays start empty, so their getters return length-0 arrays instead of null when the
	 * JSON lacks these members.
	 */
	private String[] appImgs = new String[0];
	private int[] isRemember = new int[0];
	private String isSub;
	private String postUrl;
	private String cardExpireDate;
	//名称字典
	private static Map<Integer, String> cardTypeNames = new HashMap<Integer, String>();
	static {
		// Codes missing from this dictionary make getCard_type return null; for example 22 gives
		// MasterCard and 4 gives null.
		cardTypeNames.put(1, "借记卡");
		cardTypeNames.put(2, "信用卡");
		cardTypeNames.put(3, "其他");
		cardTypeNames.put(30, "Paypal");
		cardTypeNames.put(21, "VISA");
		cardTypeNames.put(22, "MasterCard");
		cardTypeNames.put(23, "AMEX");
		cardTypeNames.put(24, "Discover");
		cardTypeNames.put(27, "JCB");
	}

	public static Channel fromJsontoObject(JSONObject json) {
		// A null object yields null, and listFromJson then does not reach its payType check.
		if (json == null) {
			Logger.logE("json is empty");
			return null;
		}
		
		Channel info = new Channel();
		// optString returns "" and optInt returns 0 for absent keys, so a channel with no cardType
		// gets code 0, which has no label.
		info.setBindId(json.optString("bindId"));
		info.setCardNum(json.optString("cardNum"));
		info.setCardType(json.optInt("cardType"));
		info.setUrl(json.optString("url"));
		info.setMethod(json.optString("method"));
		info.setPayType(json.optString("payType"));
		info.setChannelId(json.optString("channelId"));
		info.setName(json.optString("name"));
		info.setSmsurl2(json.optString("smsurl2"));
		info.setSmsurl(json.optString("smsurl"));
		info.setAppImg2x(json.optString("appImg2x"));
		info.setAppImg3x(json.optString("appImg3x"));
		info.setIsSub(json.optString("isSub"));
		info.setPostUrl(json.optString("postUrl"));
		info.setCardExpireDate(json.optString("cardExpireDate"));
		
		JSONArray isRemember = json.optJSONArray("isRemember");
		// An absent or empty array leaves the default empty array, and optInt stores 0 for an
		// entry that is not a number.
		if(isRemember!=null && isRemember.length()>0){
			int len = isRemember.length();
			info.isRemember = new int[len];
			for(int j= 0;j<len;j++){
				int data = isRemember.optInt(j);
				info.isRemember[j] = data;
				Log.e("Ta", "channel.isRemember: "+info.isRemember[j]);
			}
		}
		JSONArray appSmallImgs = json.optJSONArray("appSmallImg");
		if(appSmallImgs!=null && appSmallImgs.length()>0){
			
			int len = appSmallImgs.length();
			info.appImgs = new String[len];
			for(int i= 0;i<len;i++){
				// optString stores "" for an entry it cannot read as text, keeping the array
				// length equal to the JSON array's.
				String data = appSmallImgs.optString(i);
				info.appImgs[i] = data;
			}
			Log.e("Ta", "channel.appImgs: "+info.appImgs[0]);
		}
		return info;
	}

	public static List<Channel> listFromJson(String json) {
		// Null or empty input, an empty JSON array and a parse failure all yield null, but an
		// array in which no entry matches the payType filter yields an empty list.
		if (TextUtils.isEmpty(json)) {
			Logger.logE("json is empty");
			return null;
		}

		List<Channel> infos = null;
		try {
			JSONArray jsonArray = new JSONArray(json);
			if (jsonArray.length() == 0) {
				Logger.logD("jsonArray is Empty");
				return null;
			}
			List<Channel> list = new ArrayList<Channel>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element makes getJSONObject throw JSONException, which is caught
				// below, so the whole call returns null.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Channel rlt = fromJsontoObject(jsonObject);
				// payType comes from optString, so it is "" when absent, and such entries are
				// dropped by this filter.
				if(rlt.getPayType().equals("cardFast")||rlt.getPayType().equals("cardBind")){
					list.add(rlt);
				}
				
			}
			infos = list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	public String getCard_type() {
		// cardType is boxed to an Integer key, and a code not in the dictionary returns null.
		return cardTypeNames.get(cardType);
	}

	/**
	 * 
	 * Function: 该方法的主要作用是：获取银行卡卡号末4位，即：**** 1234
	 * 
	 * @return **** 1234，卡号不足4位时返回空串
	 * 
	 */
	public String getCard_number() {
		String number = "";
		
		// For example "6222021234567890" gives "**** 7890"; null or a number shorter than four
		// characters gives "".
		if (!TextUtils.isEmpty(cardNum) && (cardNum.length() >= 4)) {
			number = number + "**** " + cardNum.substring(cardNum.length() - 4, cardNum.length());
		}
		
		return number;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppImg3x() {
		return appImg3x;
	}

	public void setAppImg3x(String appImg3x) {
		this.appImg3x = appImg3x;
	}

	public String getAppImg2x() {
		return appImg2x;
	}

	public void setAppImg2x(String appImg2x) {
		this.appImg2x = appImg2x;
	}

	public String[] getAppImgs() {
		return appImgs;
	}

	public void setAppImgs(String[] appImgs) {
		this.appImgs = appImgs;
	}

	public String getSmsurl() {
		return smsurl;
	}

	public void setSmsurl(String smsurl) {
		this.smsurl = smsurl;
	}

	public String getIsSub() {
		return isSub;
	}

	public void setIsSub(String isSub) {
		this.isSub = isSub;
	}
	public String getSmsurl2() {
		return smsurl2;
	}

	public void setSmsurl2(String smsurl2) {
		this.smsurl2 = smsurl2;
	}
	public int[] getIsRemember() {
		return isRemember;
	}

	public void setIsRemember(int[] isRemember) {
		this.isRemember = isRemember;
	}

	public String getPostUrl() {
		return postUrl;
	}

	public void setPostUrl(String postUrl) {
		this.postUrl = postUrl;
	}

	public String getCardExpireDate() {
		return cardExpireDate;
	}

	public void setCardExpireDate(String cardExpireDate) {
		this.cardExpireDate = cardExpireDate;
	}

	public int getCardType() {
		return cardType;
	}
	
	
}
