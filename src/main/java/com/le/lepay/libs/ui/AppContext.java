/*
 * Holds one application-wide Context. The first non-null value given to setContext is kept and
 * later ones are ignored; null input, or reading before it is set, throws NullPointerException.
 */
package com.le.lepay.libs.ui;

import android.content.Context;

/**
 * 全局Application的引用
 *
 */
public final class AppContext {

	private static Context appContext = null;
	
	public static void setContext(Context context){
		if(context == null){
			throw new NullPointerException("Can not use null initialized application context");
		} else {
			if(appContext == null){
				appContext = context;
			}
		}
	}
	
	public static Context getContext(){
		if(appContext == null){
			throw new NullPointerException("Global application uninitialized");
		}
		return appContext;
	}
}
