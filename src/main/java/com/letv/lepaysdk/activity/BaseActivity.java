/*
 * Provides the shared setup for the payment screens. It gets a context key from saved state when
 * the activity is recreated, or from the launching intent's "lepay_context" extra otherwise, and
 * uses it to fetch that key's network and trade managers from LePayManager2 and to build a
 * CashierRequester. The trade info and the key are saved across recreation. A receiver for system
 * and SDK language broadcasts is registered on create and unregistered on destroy, and a helper
 * applies a locale chosen by switchLanguage to the resources.
 */
package com.letv.lepaysdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.TradeInfoManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CashierRequester;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.NationCodeUtils;

import java.util.Locale;
import java.util.Map;

public class BaseActivity extends FragmentActivity {

    /**
     * Language code read by updateLocalDisplay: "0" selects zh-HK, "1" selects English, and
     * anything else, or null, selects zh-CN.
     */
    protected String switchLanguage;
    protected String contextKey;
    /**
     * Starts as an empty TradeInfo so getSkinMaps works before any trade data is loaded; the
     * restored or fetched instance may replace it.
     */
    protected TradeInfo mTradeInfo = new TradeInfo();
    protected TradeInfoManager mTradeManager;
    protected CashierRequester lePayHelper;
    protected PaySdkApiClient mNetworkManager;
    /**
     * Action sent by sendChangedLanguage and listened for by systemLocalChangedReceiver.
     */
    protected static String LEPAY_CHANGED_LANGUAGE = "com.letv.lepaysdk.activity.changedlanguage";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the key comes from saved state instead of the intent; it must be set
        // before initManager, which looks up managers by it.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mTradeInfo")) {
                mTradeInfo = (TradeInfo) savedInstanceState.getSerializable("mTradeInfo");
            }
            if (savedInstanceState.containsKey("contextKey")) {
                contextKey = savedInstanceState.getString("contextKey");
            }
        } else {
            checkData();
        }
        initManager();
        NationCodeUtils nationCodeUtils = new NationCodeUtils(this);
        registerSystemLocalChanged();
    }

    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("mTradeInfo", mTradeInfo);
        outState.putString("contextKey", contextKey);
        super.onSaveInstanceState(outState);
    }
    
    

    /**
     * Copies "lepay_context" into contextKey only when the extra is present and non-null, so a
     * missing extra leaves the key null.
     */
    private void checkData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("lepay_context")) {
            if (intent.getStringExtra("lepay_context") != null) {
                contextKey = intent.getStringExtra("lepay_context");
            }
        }
    }
    
    protected Map<String, String> getSkinMaps(){
    	// Restored state can yield a null TradeInfo, so one is recreated here before its skin map
    	// is read.
    	if(mTradeInfo == null){
    		mTradeInfo = new TradeInfo();
    	}
    	return mTradeInfo.getSkinMaps();
    }

    /**
     * Logs the action of each locale or language broadcast it receives.
     */
    BroadcastReceiver systemLocalChangedReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.logE("action: " + action);
            if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
            } else {
                if (LEPAY_CHANGED_LANGUAGE.equals(action)) {
                }
            }
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterSystemLocalChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = newConfig.locale.getLanguage();
        Logger.logE("onConfigurationChanged: " + language);
    }

    /**
     * Registers this context key with LePayManager2 before asking for the key's network and trade
     * managers, so both lookups see the initialised entry.
     */
    void initManager() {
        LePayManager2 lePayManager2 = LePayManager2.getInstance();
        lePayManager2.initManager(this, contextKey);

        mNetworkManager = lePayManager2.getmNetworkManager(contextKey);
        mTradeManager = lePayManager2.getmTradeManager(contextKey);
        lePayHelper = new CashierRequester(this, contextKey);
    }

    void registerSystemLocalChanged() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LEPAY_CHANGED_LANGUAGE);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(systemLocalChangedReceiver, filter);
    }

    void unregisterSystemLocalChanged() {
        if (systemLocalChangedReceiver != null) {
            unregisterReceiver(systemLocalChangedReceiver);
        }
    }

    /**
     * Builds a fresh Configuration that carries only the chosen locale and pushes it into the
     * resources, so later string lookups use that language; for example, switchLanguage "0" gives
     * zh-HK.
     */
    void updateLocalDisplay() {
        Locale locale = null;

        Configuration newConfig = new Configuration();
        if (switchLanguage != null) {
            if ("0".equals(switchLanguage)) {
                locale = new Locale("zh", "HK");
            } else if ("1".equals(switchLanguage)) {
                locale = Locale.ENGLISH;
            } else {
                locale = new Locale("zh", "CN");
            }
        } else {
            locale = new Locale("zh", "CN");
        }

        newConfig.locale = locale;
        String language = newConfig.locale.getLanguage();
        Logger.logE("switchLanguage: " + switchLanguage + " default language: " + language);

        getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
    }

    /**
     * Broadcasts LEPAY_CHANGED_LANGUAGE with no extras; this activity's own receiver and any other
     * listener for that action get it.
     */
    protected void sendChangedLanguage() {
        Intent intent = new Intent();
        intent.setAction(LEPAY_CHANGED_LANGUAGE);
        sendBroadcast(intent);
    }

}
