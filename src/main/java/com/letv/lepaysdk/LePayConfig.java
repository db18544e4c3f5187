/*
 * Serializable payment options, passed to the cashier screen as an Intent extra. The defaults are
 * no countdown timer, a unified result screen, one payment at a time and the CN region.
 */
package com.letv.lepaysdk;

import java.io.Serializable;

/**
 * 支付配置。
 * 
 */
public class LePayConfig  implements Serializable{

	/**
	 * 是否显示倒计时。
	 */
	public boolean hasShowTimer = false;

	/**
	 * 是否统一显示支付结果界面（包括成功、失败等状态）。默认为true，统一显示。
	 */
	public boolean hasShowPaySuccess = true;

	/**
	 * 是否开启同时支付多笔交易功能。默认为false，即不开启。
	 */
	public boolean hasMultiTask = false;
	
	/**
	 * 国内:ELePayCountry.CN
	 * 美国:ELePayCountry.US
	 * 香港:ELePayCountry.HK
	 */
	public ELePayCountry eLePayCountry = ELePayCountry.CN;

	@Override
	public String toString() {
		return "[hasShowTimer=" + hasShowTimer+" ,"
				+"hasShowPaySuccess="+hasShowPaySuccess+" ,"
				+"hasMultiTask="+hasMultiTask+" ,"
				+"eLePayCountry="+eLePayCountry+"]";
	}
}
