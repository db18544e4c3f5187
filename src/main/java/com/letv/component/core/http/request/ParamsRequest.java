/*
 * Request whose parameters come from an Android Bundle. They are encoded as key=value pairs joined
 * by "&", with a leading "?" only for GET, so the result can follow the URL or serve as a POST
 * form body.
 */
package com.letv.component.core.http.request;

import android.content.Context;
import android.os.Bundle;

import java.net.URLEncoder;

/**
 * 直接用Bundle作为请求参数
 *
 */
public class ParamsRequest extends HttpRequest {

	public Bundle params;
	public Context context;

	public ParamsRequest(String domain, String url, Bundle params, int type) {
		super(domain, url, type);
		this.params = params;
	}

	public ParamsRequest(Context context, String domain, String url, Bundle params, int type) {
		super(domain, url, type);
		this.params = params;
		this.context = context;
	}

	@Override
	public StringBuilder encodeUrl() {
		StringBuilder sb = new StringBuilder();

		// A null or empty Bundle yields an empty builder. Keys are not encoded, while values go
		// through URLEncoder, so a space becomes "+". For GET with a="x y" and b null, the result
		// is "?a=x+y&b=", in keySet order.
		if (null != params) {
			boolean first = true;
			for (String key : params.keySet()) {
				if (first) {
					first = false;
					// GET请求时参数拼接在URL之后
					if (type == 8194) {
						sb.append("?");
					}
				} else
					sb.append("&");
				String value = params.getString(key);
				if (value != null) {
					sb.append(key + "=" + URLEncoder.encode(value));
				} else {
					sb.append(key + "=");
				}
			}
		}
		return sb;
	}

}
