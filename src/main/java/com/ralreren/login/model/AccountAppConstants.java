package com.ralreren.login.model;

import com.ralreren.common.util.DeviceUtil;

/**
 * Values are chosen once, when the class is loaded, from DeviceUtil.getTvExtra(). Only the exact
 * value "3.0" selects the com.letv package; any other value selects com.quadatec.
 */
public class AccountAppConstants {

	// 账户应用包名与引导页类名，按设备版本选择
	public static String accountPackage;
	
	public static String guideActivityClass;
	
	static {
		// Throws NullPointerException during class initialization if getTvExtra() returns null.
		if (!DeviceUtil.getTvExtra().equals("3.0")) {
			accountPackage = "com.quadatec.t2.account";
			guideActivityClass = "com.quadatec.t2.account.activity.AccountGuideActivity";
		} else {
			accountPackage = "com.letv.t2.account";
			guideActivityClass = "com.letv.t2.account.activity.AccountGuideActivity";
		}
	}
	
}
