/*
 * Serializable holder for one purchasable product: identifiers, type, display text, image, prices,
 * validity and package fields. It only stores values through getters and setters. productName and
 * validityDuration are the only fields whose getters substitute a value instead of returning what
 * is stored.
 */
package com.ralreren.pay.model;

import android.support.annotation.Keep;

import com.ralreren.common.util.StringUtils;

import java.io.Serializable;

@Keep
public class Product implements Serializable {

	/**
	 * Fixed at 1, so adding or removing fields keeps the serialized class id; an older stream
	 * still reads, with absent fields left at Java defaults (null, 0, false), not at the ""
	 * initializers below.
	 */
	private static final long serialVersionUID = 1L;

	private String pid;
	private int ptype;
	private boolean isBindUid = false;
	private boolean isMobileShow = false;
	private String productName;
	private float originPrice;
	private float currentPrice;
	private String img;
	private String validityDuration;
	/**
	 * These start as "" in new objects, while pid, productName, img, validityDuration and
	 * extraText start as null.
	 */
	private String groupId = "";
	private String packageId = "";
	private String extraText;

	private String packageName = "";
	private String packageDesc = "";
	private String actAlias = "";
	/**
	 * Held as a String, not a boolean, and returned exactly as stored.
	 */
	private String isSubscribe = "";

	public static final int PRODUCT_TYPE_VEDIO = 0x01;// 点播
	public static final int PRODUCT_TYPE_VIP = 0x02;// VIP
	public static final int PRODUCT_TYPE_LIVE = 0x03;// 直播

	public String getProductName() {
		// Returns "" whenever StringUtils.isEmpty reports the name empty; otherwise returns the
		// stored value.
		return StringUtils.isEmpty(productName) ? "" : productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getPtype() {
		return ptype;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * Read through this getter; written by both setIsBindUid and setBindUid.
	 */
	public boolean getIsBindUid() {
		return isBindUid;
	}

	public void setIsBindUid(boolean isBindUid) {
		this.isBindUid = isBindUid;
	}

	public boolean isMobileShow() {
		return isMobileShow;
	}

	public void setIsMobileShow(boolean isMobileShow) {
		this.isMobileShow = isMobileShow;
	}

	public String getValidityDuration() {
		// Same substitution as getProductName.
		return StringUtils.isEmpty(validityDuration) ? "" : validityDuration;
	}

	public void setValidityDuration(String validityDuration) {
		this.validityDuration = validityDuration;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public float getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(float originPrice) {
		this.originPrice = originPrice;
	}

	public float getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(float currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageDesc() {
		return packageDesc;
	}

	public void setPackageDesc(String packageDesc) {
		this.packageDesc = packageDesc;
	}

	public String getActAlias() {
		return actAlias;
	}

	public void setActAlias(String actAlias) {
		this.actAlias = actAlias;
	}

	/**
	 * Writes the same field as setIsBindUid.
	 */
	public void setBindUid(boolean isBindUid) {
		this.isBindUid = isBindUid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getExtraText() {
		return extraText;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	@Override
	public String toString() {
		return "Product{" +
				"pid='" + pid + '\'' +
				", ptype=" + ptype +
				", isBindUid=" + isBindUid +
				", isMobileShow=" + isMobileShow +
				", productName='" + productName + '\'' +
				", originPrice=" + originPrice +
				", currentPrice=" + currentPrice +
				", img='" + img + '\'' +
				", validityDuration='" + validityDuration + '\'' +
				", packageId='" + packageId + '\'' +
				", extraText='" + extraText + '\'' +
				", packageName='" + packageName + '\'' +
				", packageDesc='" + packageDesc + '\'' +
				", actAlias='" + actAlias + '\'' +
				", isSubscribe='" + isSubscribe + '\'' +
				'}';
	}
}
