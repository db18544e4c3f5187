/*
 * Serializable holder of seven string fields read from a JSON object. fromJsonObject returns null
 * for a null object; otherwise it fills every field with optString, so a missing key becomes ""
 * and a numeric value is stored as its text.
 */
package com.letv.lepaysdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HbModel implements Serializable {
	private String account;
	private String num;
	private String rate;
	private String rateAccount;
	private String seller_percent;
	private String seller_rate;
	private String sum;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getRateAccount() {
		return rateAccount;
	}

	public void setRateAccount(String rateAccount) {
		this.rateAccount = rateAccount;
	}

	public String getSeller_percent() {
		return seller_percent;
	}

	public void setSeller_percent(String seller_percent) {
		this.seller_percent = seller_percent;
	}

	public String getSeller_rate() {
		return seller_rate;
	}

	public void setSeller_rate(String seller_rate) {
		this.seller_rate = seller_rate;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	/**
	 * Keys are read under the same names as the fields, for example seller_percent, so a key
	 * renamed on either side leaves that field "".
	 */
	public static HbModel fromJsonObject(JSONObject json){
		HbModel hbModel = null;
		if(json!=null){
			hbModel = new HbModel();
			hbModel.setAccount(json.optString("account"));
			hbModel.setNum(json.optString("num"));
			hbModel.setRate(json.optString("rate"));
			hbModel.setRateAccount(json.optString("rateAccount"));
			hbModel.setSeller_percent(json.optString("seller_percent"));
			hbModel.setSeller_rate(json.optString("seller_rate"));
			hbModel.setSum(json.optString("sum"));
		}
		return hbModel;
		
	}

}
