/*
 * Parses an API reply into an instance of the response class with one shared Gson. The GET
 * constructor folds the params into the URL, while POST requests leave the body to getParams.
 * parseNetworkResponse decodes the bytes with the charset named in Content-Type, or UTF-8 if none
 * is named. It returns a null result for blank text or JSON null. When isCodeChecked is true, it
 * rejects anything other than an object carrying a "code" member before mapping.
 */
package com.ralreren.common.volley.toolbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ralreren.common.volley.Request;
import com.ralreren.common.volley.Response;
import com.ralreren.common.volley.VolleyError;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request to the app's JSON API: the reply is parsed with Gson into the response class. The
 * reply must be a JSON object with a "code" field (see BaseModel); an empty reply gives a null
 * result.
 */
public class ApiRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<?> mResponseClass;
    private final Response.Listener<T> mListener;

    /**
     * A GET request with the params appended to the URL as its query.
     */
    public ApiRequest(String url, Map<String, String> params, Class<?> responseClass,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, appendParams(url, params), responseClass, listener, errorListener);
    }

    /**
     * A request with the given method; a POST sends getParams() as its form body.
     */
    public ApiRequest(int method, String url, Class<?> responseClass, Response.Listener<T> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mResponseClass = responseClass;
        mListener = listener;
    }

    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        String query = encodeParams(params);
        // encodeParams skips null keys, so a map holding only those gives empty text and the URL
        // stays as it is.
        if (query.length() == 0) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    /**
     * Whether the reply must carry the "code" field.
     */
    protected boolean isCodeChecked() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        try {
            String json = new String(data, charsetOf(headers));
            if (json.trim().length() == 0) {
                return Response.success(null, headers);
            }
            JsonElement element = JsonParser.parseString(json);
            // A reply of bare null is treated like an empty one, as a success with a null result,
            // so it skips the code check.
            if (element.isJsonNull()) {
                return Response.success(null, headers);
            }
            if (isCodeChecked() && !(element.isJsonObject() && element.getAsJsonObject().has("code"))) {
                return Response.error(new VolleyError(statusCode, "reply without code field from " + getUrl()));
            }
            // The cast is unchecked, so a response class that does not match T only fails where
            // the listener uses the result.
            T result = (T) GSON.fromJson(element, mResponseClass);
            return Response.success(result, headers);
        } catch (JsonParseException e) {
            return Response.error(new VolleyError("unparsable reply from " + getUrl(), e));
        }
    }

    private static Charset charsetOf(Map<String, String> headers) {
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                }
            }
        }
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    try {
                        // Quotes are stripped, so a parameter of charset="GBK" selects GBK. An
                        // unknown or illegal name leaves the loop, and the method falls back to
                        // UTF-8.
                        return Charset.forName(p.substring("charset=".length()).replace("\"", ""));
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    @Override
    protected void deliverResponse(T response, Map<String, String> headers) {
        if (mListener != null) {
            mListener.onResponse(response, headers);
        }
    }
}
