/*
 * Produces a 32-character TV identifier from the model and MAC reported by the LetvManager class,
 * which is loaded and invoked by reflection. The result is padded with '0' or truncated to exactly
 * 32 characters. If that class cannot be loaded, it uses DeviceInfoUtils.generateDeviceId instead.
 */
package com.letv.ads.utils;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class LetvTVCuidUtils {
	public static String getTVCUID(Context prContext) throws ClassNotFoundException {
		String tvCuid = null;
		if (prContext == null){
			return tvCuid;
		}
		// Set before the lookup so that the generateDeviceId fallback has a context to use.
		DeviceInfoUtils.setContext(prContext);
		try {
			tvCuid = getLetvID(prContext);
			if (TextUtils.isEmpty(tvCuid)) {
				tvCuid = "null-null-";
			}
			// Example: "M1-AB-" has 6 characters, so 26 zeros are appended to reach 32.
			if (tvCuid.length()<32) {
				for (int i = tvCuid.length(); i < 32; i++) {
					tvCuid += "0";
				}
			}else if (tvCuid.length() > 32 ) {
				tvCuid = tvCuid.substring(0,32);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		    // This fallback result is returned as it is, without the padding or truncation to 32.
		    tvCuid = DeviceInfoUtils.generateDeviceId();
		}catch (Exception e) {
			e.printStackTrace();
		}

		return tvCuid;
	}

	public static String getLetvID(Context prContext) throws ClassNotFoundException{
		String model = null;
		String mac = null;
		try {
			model = getLetvModel(prContext, null);
			mac = getLetvMac(prContext, null);
		} catch (ClassNotFoundException e) {
			// Rethrown so that getTVCUID can switch to its fallback. Other failures leave the
			// value null, which the concatenation renders as "null".
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return model + "-" + mac + "-";
	}

	public static String getLetvModel(Context prContext, String preSystemprop) throws ClassNotFoundException {
		String model = preSystemprop;
		try {
			ClassLoader classLoader = prContext.getClassLoader();
			Class lcs = classLoader.loadClass("com.android.letvmanager.LetvManager");
			   //load class
		    Method method = lcs.getMethod("getLetvModel");//invoke method
		    model = (String) method.invoke(lcs);

		} catch (ClassNotFoundException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Returns preSystemprop when the reflective call fails for any reason other than the class
		// being missing.
		return model;
	}

	public static String getLetvMac(Context prContext, String preSystemprop) throws ClassNotFoundException {
		String mac = preSystemprop;


		try {
			ClassLoader classLoader = prContext.getClassLoader();
			Class lcs = classLoader.loadClass("com.android.letvmanager.LetvManager");
			   //load class
		    Method method = lcs.getMethod("getLetvMac");//invoke method
		    mac = (String) method.invoke(lcs);

		} catch (ClassNotFoundException e) {
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}
}
