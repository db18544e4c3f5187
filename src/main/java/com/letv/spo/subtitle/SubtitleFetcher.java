/*
 * Downloads a subtitle file over HTTP, parses it and reports the result through FetcherCallback.
 * run picks a parser by URL, issues a GET with timeouts, parses the body into subtitleList, then
 * posts MSG_COMPLETE or MSG_FAILED to this handler. handleMessage then calls onFetcherComplete or
 * onFetcherFailed on the Looper's thread. A null URL or a URL with no parser instead calls
 * onFetcherFailed at once, on the thread that runs run.
 */
package com.letv.spo.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer.ParserException;
import com.letv.spo.log.Logger;
import com.letv.spo.subtitle.parser.SubtitleParser;
import com.letv.spo.subtitle.parser.SubtitleParserFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

public final class SubtitleFetcher extends Handler implements Runnable {
	
    private final String TAG = "SubtitleFetcher";
    
    /**
     * Url connection timeout.
     */
    private final int CONNECT_TIMEOUT = 15 * 1000;

    /**
     * Data read timeout.
     */
    private final int READ_TIMEOUT = 30 * 1000;

    private static final int MSG_COMPLETE = 0;
    private static final int MSG_FAILED = 1;
	
	private String subUrl;
	private FetcherCallback callBack;
	private LinkedList<SubtitleCue> subtitleList = null;
	
	private String language = "";

	public SubtitleFetcher(String language, String url, FetcherCallback callBack) {
		// Binds to the constructing thread's Looper, so the callbacks sent through handleMessage
		// run on that thread.
		super(Looper.myLooper());
		this.language = language;
		this.subUrl = url;
		this.callBack = callBack;
	}

	@Override
	public void run() {
        Logger.d(TAG, "start load subtitle, " + subUrl);
	    if (subUrl == null) {
	        Logger.e(TAG, "subtitle url is NULL.");
            if (callBack != null) {
                callBack.onFetcherFailed(language);
            }
            return;
        }
		
		SubtitleParser parser = SubtitleParserFactory.getParser(subUrl);
		if (parser == null) {
		    Logger.d(TAG, "current subtitle not support.");
			if (callBack != null) {
				callBack.onFetcherFailed(language);
			}
			return;
		}
        HttpURLConnection conn = null;
		try {
		    conn = (HttpURLConnection) (new URL(subUrl)).openConnection();
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            
            int responseCode = conn.getResponseCode();
            // Only HTTP 200 is parsed. Any other code leaves subtitleList null, which leads to
            // MSG_FAILED below.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = new BufferedInputStream(conn.getInputStream());
                subtitleList = parser.parse(is);
                is.close();
            } else {
                Logger.d(TAG, "download subtitle failed, response code: " + responseCode);
            }
		} catch (MalformedURLException e) {
	          Logger.d(TAG, "subtitle url error." + e.getMessage());
	          e.printStackTrace();
		} catch (ParserException e) {
	          Logger.d(TAG, "parse subtitle failed." + e.getMessage());
	          e.printStackTrace();
		} catch (IOException e) {
	          Logger.d(TAG, "load subtitle failed." + e.getMessage());
	          e.printStackTrace();
		} finally {
		    if (conn != null) {
		        conn.disconnect();
		    }
		}
		
		// A parse that yields an empty list is reported as a failure too.
		if (subtitleList != null && subtitleList.size() > 0) {
			sendEmptyMessage(MSG_COMPLETE);
		} else {
			sendEmptyMessage(MSG_FAILED);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_COMPLETE:
			if (this.callBack != null) {
				// subtitleList was assigned in run before the message was sent, so the parsed cues
				// are visible here.
				this.callBack.onFetcherComplete(language, subtitleList);
			}
			break;
		case MSG_FAILED:
			if (this.callBack != null) {
				this.callBack.onFetcherFailed(language);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each callback carries the language given to the constructor, so one callback can tell apart
	 * several fetches.
	 */
	public interface FetcherCallback {
        public void onFetcherComplete(String language, LinkedList<SubtitleCue> list);
        public void onFetcherFailed(String language);
    }
}
