/*
 * Loads typefaces from the app's assets through AppContext's context, which must be set first, and
 * caches them by asset path so each path is normally created once; a null path returns null.
 */
package com.le.lepay.libs.ui;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取typeface 对象的缓存
 *
 */
public class TypefaceCache {

	private static ConcurrentHashMap<String, Typeface> typefaceCache;
	
	static{
		typefaceCache = new ConcurrentHashMap<String, Typeface>();
	}
	
	public static Typeface loadTypeface(final String assetPath){
		Typeface typeface = null;
		if(assetPath == null){
			typeface = null;
		} else {
			typeface = typefaceCache.get(assetPath);
			if(typeface == null){
				typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), assetPath);
				typefaceCache.put(assetPath, typeface);
			}
		}
		return typeface;
	}
}
