/*
 * Loads country dial-code entries from the raw JSON resource "country_code" into one static list
 * that every instance and the static lookups share. Constructing an instance with a Context is
 * what fills the list: the constructor parses the resource only while the list is still empty.
 * Until then, getNationCodes returns an empty list and the code lookup returns null.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.letv.lepaysdk.model.CountryInfo;

/**
 * 电话区号数据
 * 
 */
public class NationCodeUtils {
	/**
	 * Shared by the whole process. It is filled by the first constructor call whose parse yields
	 * entries; if a load produced nothing, the next construction tries again.
	 */
	private static List<CountryInfo> nationCodes = new ArrayList<CountryInfo>();
	Context context;

	public NationCodeUtils(Context context) {
		this.context = context;
		if (nationCodes.size() <= 0) {
			init();
		}
	}

	/**
	 * 获取区号信息
	 * 
	 */
	public static List<CountryInfo> getNationCodes() {
		return nationCodes;
	}

	/**
	 * 读取文件
	 * 
	 */
	private String readJsonFile() {
		int read;
		InputStreamReader in;
		StringBuilder out = new StringBuilder();
		try {
			in = new InputStreamReader(context.getResources().openRawResource(
                    ResourceUtils.getRawResource(context,"country_code")), "utf-8");
			// The resource is read one character at a time; if reading fails, the error is printed
			// and the text read so far is returned.
			while ((read = in.read()) != -1) {
				out.append((char) read);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void init() {
		try {
			// Empty or malformed text throws JSONException, which is caught below, so the list
			// stays empty and the next constructor call tries again.
			JSONArray jsonArray = new JSONArray(readJsonFile());
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				CountryInfo nationCode = new CountryInfo();
				nationCode.country_id = jsonObject.optString("country_id");
				nationCode.country_code = jsonObject.optString("country_code");
				nationCode.country_name_cn = jsonObject.optString("country_name_cn");
				nationCode.country_name_en = jsonObject.optString("country_name_en");
				nationCode.ab = jsonObject.optString("ab");
				nationCodes.add(nationCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过代码获取类
	 * 
	 */
	public static CountryInfo nationCodeByCountry_code(String countryCode) {
		for (CountryInfo nationCode : nationCodes) {
			// The first entry with an exactly equal code wins; codes come from optString, so they
			// are never null, though they may be empty.
			if (nationCode.country_code.equals(countryCode)) {
				return nationCode;
			}
		}

		// Also reached when the list has not been loaded yet.
		return null;
	}
}
