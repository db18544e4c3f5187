/*
 * Writes debug and error messages under the HttpConfig.LOG tag, only while HttpConfig.isDebug is
 * true, and prints null as the text "null".
 */
package com.letv.component.core.http;

import android.util.Log;

public final class HttpLog {

	public static final void Log(String info) {
		if (HttpConfig.isDebug) {
			info = (info == null) ? "null" : info;
			Log.d(HttpConfig.LOG, info);
		}
	}
	
	public static final void Err(String info) {
		if (HttpConfig.isDebug) {
			info = (info == null) ? "null" : info;
			Log.e(HttpConfig.LOG, info);
		}
	}
	
}
