/*
 * Keeps registries, keyed by a caller-chosen string, of one `PaySdkApiClient` and one
 * `TradeInfoManager` per key, so every screen that uses the same key shares them. `initManager`
 * reuses the pair already stored under a key or creates and stores a new one. It also caches that
 * pair in instance fields. The getters read from the maps by key, and `destroy` drops both
 * entries. The maps are static, so entries outlive any instance.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.util.Log;

import com.letv.lepaysdk.network.PaySdkApiClient;

import java.util.HashMap;
import java.util.Map;

public class LePayManager2 {
    private static LePayManager2 instance;

    private static final Map<String, PaySdkApiClient> mNetworkManagers = new HashMap<String, PaySdkApiClient>();
    private static final Map<String, TradeInfoManager> mTradeManagers = new HashMap<String, TradeInfoManager>();
	
	private PaySdkApiClient mNetworkManager;
	private TradeInfoManager mTradeManager;

	/**
	 * Lazily creates the shared instance on first call.
	 */
	public static LePayManager2 getInstance() {

		if (instance == null) {
			instance = new LePayManager2();
		}
		return instance;

	}

	/**
	 * For example, two calls with key "A" get the same client and trade store; the client keeps
	 * the `Context` passed on the first call for that key.
	 */
	public void initManager(Context context,String contentkey) {
		if (mNetworkManagers.containsKey(contentkey)) {
			mNetworkManager = mNetworkManagers.get(contentkey);
		} else {
			mNetworkManager = new PaySdkApiClient(context);
			mNetworkManagers.put(contentkey, mNetworkManager);
			
		}
		if (mTradeManagers.containsKey(contentkey)) {
			mTradeManager = mTradeManagers.get(contentkey);
		} else {
			mTradeManager = new TradeInfoManager();
			mTradeManagers.put(contentkey, mTradeManager);
		}
		Log.e("LePayManager", "NetworkManager:"+mNetworkManager+"  key:"+contentkey);
		Log.e("LePayManager", "TradeManager:"+mTradeManager+"  key:"+contentkey);
	}

	/**
	 * Returns the map entry for the key, which is null if the key was never initialized or was
	 * destroyed; the logged field is whatever the last `initManager` call cached, possibly for
	 * another key.
	 */
	public PaySdkApiClient getmNetworkManager(String contentkey) {
		Log.e("LePayManager", "getmNetworkManager:"+mNetworkManager+"  key:"+contentkey);
		return mNetworkManagers.get(contentkey);
	}

	public TradeInfoManager getmTradeManager(String contentkey) {
		Log.e("LePayManager", "getmTradeManager:"+mTradeManager+"  key:"+contentkey);
		return mTradeManagers.get(contentkey);
	}



	/**
	 * After removal, the getters return null for this key until `initManager` is called with it
	 * again.
	 */
	public void destroy(String contentkey) {
		Log.e("Ta", "destroy key : " + contentkey);
		if(mNetworkManagers.containsKey(contentkey)){
			mNetworkManagers.remove(contentkey);
		}
		if(mTradeManagers.containsKey(contentkey)){
			mTradeManagers.remove(contentkey);
		}
	}

}
