/*
 * Base fragment for payment screens that carries a trade, a config and a context key through the
 * fragment lifecycle. onCreate restores them from saved state. onActivityCreated then measures the
 * screen and, when the arguments carry a context, lets those arguments override the restored
 * values, looking the trade up in TradeInfoManager by context key. onViewCreated keeps the root
 * view for findViewById and calls the overridable initView hook, and setResult ends the payment
 * through LePayManager and closes the host activity.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.TradeInfoManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.BitmapCache;
import com.letv.lepaysdk.utils.Logger;

import java.text.DecimalFormat;
import java.util.Map;

public class BasePayFragment extends Fragment {
    public static final String TAG_RESPONSE = "TAG_RESPONSE";
    public static final String TAG_CARDINFO = "TAG_CARDINFO";

    private View mView;

    /**
     * Both start as fresh objects so subclasses never see them unset before restore; onCreate and
     * checkData may replace them.
     */
    protected TradeInfo tradeInfo = new TradeInfo();
    protected LePayConfig lePayConfig = new LePayConfig();

    protected BitmapCache mImageCache;
    protected int screenWidth;
    protected int screenHeight;
    protected String contextKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back exactly the keys onSaveInstanceState writes; checkData runs later, from
        // onActivityCreated, and can overwrite these values from the arguments.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("tradeInfo") && savedInstanceState.getSerializable("tradeInfo") != null) {
                tradeInfo = (TradeInfo) savedInstanceState.getSerializable("tradeInfo");
            }
            if (savedInstanceState.containsKey("contextKey") && savedInstanceState.getString("contextKey") != null) {
                contextKey = savedInstanceState.getString("contextKey");
            }
            if (savedInstanceState.containsKey("lepay_config")) {
                lePayConfig = (LePayConfig) savedInstanceState.getSerializable("lepay_config");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        displayScreenWH();
        // Runs after super so the activity exists for display metrics; because it follows
        // onCreate's restore, argument values take precedence over saved ones.
        checkData();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must stay in step with those read in onCreate, or restored fragments fall back to
        // the empty defaults.
        outState.putSerializable("tradeInfo", tradeInfo);
        outState.putString("contextKey", contextKey);
        outState.putSerializable("lepay_config", lePayConfig);
        super.onSaveInstanceState(outState);
    }


    /**
     * A null lepay_context leaves the current contextKey in place, which may be a restored one.
     * The trade is replaced only when TradeInfoManager holds one for that key; otherwise the
     * restored or empty TradeInfo stays.
     */
    private void checkData() {
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("lepay_context")) {
            if(mBundle.getString("lepay_context")!=null){
                contextKey = mBundle.getString("lepay_context");
            }
            if(TradeInfoManager.getInstance().getTradeInfo(contextKey)!=null){
                tradeInfo=TradeInfoManager.getInstance().getTradeInfo(contextKey);
            }
            if (mBundle.containsKey("lepay_config")) {
                lePayConfig = (LePayConfig) mBundle.getSerializable("lepay_config");
            }
        }
        Logger.logD("[LePayConfig]: " + lePayConfig.toString());
    }

    protected Map<String, String> getSkinMaps() {
        // Recreates an empty TradeInfo when the field is null, so the skin map is always read from
        // a real object.
        if (tradeInfo == null) {
            tradeInfo = new TradeInfo();
        }
        return tradeInfo.getSkinMaps();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        initView();
    }

    /**
     * Works only after onViewCreated has stored the root view; before that mView is null.
     */
    protected View findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * Called from onViewCreated, which comes before onActivityCreated in the fragment lifecycle.
     * Overrides therefore run before checkData has applied the arguments.
     */
    protected void initView() {
        mImageCache = new BitmapCache(getActivity());
    }

    /**
     * Needs an attached activity; stores the default display's pixel size for subclasses.
     */
    void displayScreenWH() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Always yields two decimals: 5 gives 5.00 and 3.456 gives 3.46.
     */
    public String formatPrice(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }

    /**
     * The manager learns the outcome first. The activity result is then RESULT_OK whatever the
     * state, so callers must read the ePayStatus and content extras to learn what happened.
     */
    protected void setResult(String orderId, ELePayState state, String msg) {
        LePayManager.getInstance(getActivity().getApplicationContext()).finishPay(orderId, state, msg);
        Intent intent = new Intent();
        intent.putExtra("ePayStatus", state);
        intent.putExtra("content", msg);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
