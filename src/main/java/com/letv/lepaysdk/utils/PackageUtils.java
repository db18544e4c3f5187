/*
 * Reports whether a package name resolves through the PackageManager. A null or empty name returns
 * false at once, and a NameNotFoundException from the lookup also leaves the result false.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 包名工具类
 */
public class PackageUtils {

	/**
	 * 判断是否存在该包
	 * 
	 * @param context
	 * @param strPackageName
	 * @return boolean
	 */
	public static boolean isPkgInstalled(Context context, String strPackageName) {
		boolean bIsInstalled = false;

		if (strPackageName == null || "".equals(strPackageName)) {
			return false;
		}
		try {
			if (context.getPackageManager().getApplicationInfo(strPackageName,0) != null) {
				bIsInstalled = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return bIsInstalled;
	}

}
