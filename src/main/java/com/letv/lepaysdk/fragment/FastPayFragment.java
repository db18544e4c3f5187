/*
 * Payment screen for a fast-pay method that is already bound. The parent container passes a
 * Paymodes to onBindCardRowSelected, which fills the status and description text, the optional
 * account number and the icon; a click on the pay button then posts that method's bound parameters
 * to its post URL. onActivityCreated first lets the base class resolve contextKey, then builds the
 * card-pay helper and network client for that key, wires click and focus handling and applies skin
 * colors from the trade. pay runs the request off the main thread behind a loading dialog and
 * reports failures as toasts.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.PaySdkApiClient;
import com.letv.lepaysdk.utils.BitmapLoader;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.LoadingDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastPayFragment extends BasePayFragment {

    public static final String TAG = "HomeFragment";

    public static FastPayFragment newInstance() {
        return new FastPayFragment();
    }

    // network
    protected PaySdkApiClient mNetworkManager;

    protected CardPayHelper payHelper;

    /**
     * Must run after BasePayFragment.onActivityCreated has set contextKey, because both the helper
     * and the network client are obtained per context key.
     */
    void initCardPayHelper() {
        payHelper = new CardPayHelper(getActivity(), contextKey);
        mNetworkManager = LePayManager2.getInstance().getmNetworkManager(contextKey);
    }

    // view
    private ImageView lepay_iv_icon;

    private TextView lepay_tv_paystate;

    private TextView lepay_tv_payno;

    private Button btn_fastpay;

    private ButtonView bv_fastpay;

    private TextView lepay_tv_version;

    private TextView lepay_tv_paydesc;

    /**
     * Set in initView; the cast requires this fragment to be nested inside a
     * PaymentContainerFragment.
     */
    private PaymentContainerFragment parentFragment;

    @Override
    protected void initView() {
        super.initView();
        // initView runs from onViewCreated, so the parent is already stored when the focus
        // listener wired in onActivityCreated uses it.
        parentFragment = (PaymentContainerFragment)getParentFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and every view ID are looked up by resource name at runtime through
        // ResourceUtils rather than through generated R constants.
        View v = inflater.inflate(ResourceUtils.getLayoutResource(getActivity(), "lepay_pay_bindcard_content"),
                container, false);
        lepay_iv_icon = (ImageView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_iv_icon"));
        lepay_tv_paystate = (TextView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_paystate"));
        lepay_tv_payno = (TextView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_payno"));
        btn_fastpay = (Button) v.findViewById(ResourceUtils.getIdResource(getActivity(), "btn_fastpay"));
        bv_fastpay = (ButtonView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "bv_fastpay"));
        lepay_tv_paydesc = (TextView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_paydesc"));
        lepay_tv_version = (TextView) v.findViewById(ResourceUtils.getIdResource(getActivity(), "lepay_tv_version"));
        return v;
    }

    /**
     * Set by onBindCardRowSelected and read by the click handler and by pay, so a method has to be
     * selected before the button is used.
     */
    private Paymodes paymodes;

    /**
     * Only pay types "23" and "22" change the texts and icon. Any other type just stores the
     * selection and recolors the description.
     */
    public void onBindCardRowSelected(Paymodes next) {
        this.paymodes = next;
        final String card_url = next.getCard_url();

        String pay_type = next.getPay_type();
        // "23": Alipay fast pay, "22": WeChat password-free pay
        if ("23".equals(pay_type)) {
            lepay_tv_paystate.setText(ResourceUtils.getStringResource(getActivity(), "lepay_ali_fast_state"));
            lepay_tv_paydesc.setText(ResourceUtils.getStringResource(getActivity(), "lepay_ali_fast_desc"));
            // The icon is loaded at 80 by 80 on a worker thread so the network fetch stays off the
            // UI thread; an empty URL keeps the current icon.
            if (!TextUtils.isEmpty(card_url)) {
                ThreadUtils.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapLoader.loadBitmap(mNetworkManager, getActivity(), card_url, 80, 80, lepay_iv_icon);
                    }
                });
            }

            String card_no = next.getCard_no();
            if (!TextUtils.isEmpty(card_no)) {
                // The account row is shown only when the method reports a card number; otherwise
                // it is removed from the layout.
                lepay_tv_payno.setText("账号：" + card_no);
                lepay_tv_payno.setVisibility(View.VISIBLE);
            } else {
                lepay_tv_payno.setVisibility(View.GONE);
            }
        } else if ("22".equals(pay_type)) {
            lepay_tv_paystate.setText("您已开通微信免密支付服务");
            lepay_tv_paydesc.setText("示例网和微信双重验证，支付更安全便捷");
            if (!TextUtils.isEmpty(card_url)) {
                ThreadUtils.exec(new Runnable() {
                    @Override
                    public void run() {
                        BitmapLoader.loadBitmap(mNetworkManager, getActivity(), card_url, 80, 80, lepay_iv_icon);
                    }
                });
            }

            String card_no = next.getCard_no();
            if (!TextUtils.isEmpty(card_no)) {
                lepay_tv_payno.setText("账号：" + card_no);
                lepay_tv_payno.setVisibility(View.GONE);
            } else {
                lepay_tv_payno.setVisibility(View.GONE);
            }
        }
        // Color.parseColor throws if the priceNoColor entry is missing or malformed. initSkin
        // colors this same view from tipsTextColor, so whichever of the two runs last decides its
        // color.
        Map<String, String> sMap = getSkinMaps();
        lepay_tv_paydesc.setTextColor(Color.parseColor(sMap.get("priceNoColor")));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Placed after super, which has already run checkData, so contextKey is resolved by this
        // point.
        initCardPayHelper();
        // Captured once for the focus listener, so colors are not reread if the trade changes
        // later.
        final Map<String, String> sMap = getSkinMaps();

        btn_fastpay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Click analytics: button id 0 plus the selected pay type's id and name are sent
                // under widget id 9.02 before the payment starts.
                Map<String, String> params = new HashMap<String, String>();
                params.put("button_id", "0");
                params.put("button_name", "立即支付");
                params.put("paytype_id", paymodes.getPay_type());
                params.put("paytype_name", paymodes.getmName());
                AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.02", params);
                pay();
            }
        });

        btn_fastpay.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus makes the parent's switch row focusable and switches to the
                // selected colors; losing focus restores the idle colors that are also applied at
                // setup.
                if (hasFocus) {
                    parentFragment.getRl_switch().setFocusable(true);
                    btn_fastpay.setTextColor(Color.parseColor(sMap.get("buttonSelectText")));
                    bv_fastpay.setBg_color(Color.parseColor(sMap.get("buttonSelectBack")));
                } else {
                    btn_fastpay.setTextColor(Color.parseColor(sMap.get("quickpayColor")));
                    bv_fastpay.setBg_color(Color.parseColor(sMap.get("buttonBack")));
                }
            }
        });

        // D-pad navigation: left goes to browse_headers and up goes to lepay_tab_widget, both
        // resolved by name in the host layout.
        btn_fastpay.setNextFocusLeftId(ResourceUtils.getIdResource(getActivity(), "browse_headers"));
        btn_fastpay.setNextFocusUpId(ResourceUtils.getIdResource(getActivity(), "lepay_tab_widget"));

        lepay_tv_version.setText(getString(ResourceUtils.getStringResource(getActivity(), "lepay_pay_version")) + "2.3.0");

        // These starting colors match the unfocused state the focus listener restores.
        lepay_tv_paystate.setTextColor(Color.parseColor(sMap.get("quickpayColor")));
        lepay_tv_payno.setTextColor(Color.parseColor(sMap.get("contentBackColor")));
        btn_fastpay.setTextColor(Color.parseColor(sMap.get("quickpayColor")));
        bv_fastpay.setBg_color(Color.parseColor(sMap.get("buttonBack")));

        initSkin();
    }

    private void initSkin() {
        Map<String, String> sMap = getSkinMaps();
        lepay_tv_paydesc.setTextColor(Color.parseColor(sMap.get("tipsTextColor")));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * ThreadUtils.execUi runs an AsyncTask. onPreExecute shows the dialog, doInBackground sends
     * the request, and onPostExecute dismisses the dialog and reads the reply on the main thread.
     */
    void pay() {
        final LoadingDialog progressDialog = new LoadingDialog(getActivity());
        ThreadUtils.execUi(new AsyncTask<Void, Void, Message>() {

            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(Message result) {
                progressDialog.dismiss();
                // Only arg1 equal to 0 is handled. The body is parsed as JSON, code 0 does nothing
                // here, and any other code shows msg as a toast.
                if (result.arg1 == 0) {
                    Object obj = result.obj;
                    final Activity activity = getActivity();
                    try {
                        // If the request threw, doInBackground returns a blank Message whose arg1
                        // is 0 and obj is null. String.valueOf then gives "null", the JSONObject
                        // constructor throws, and the network error toast appears.
                        JSONObject jObject = new JSONObject(String.valueOf(obj));
                        final int code = jObject.optInt("code");
                        final String msg = jObject.optString("msg");
                        // activity is null if the fragment was detached while the request ran, and
                        // then no toast is shown.
                        if (code != 0 && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.makeText(activity, msg);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        if (activity != null) {
                            ToastUtils
                                    .makeText(
                                            activity,
                                            getString(ResourceUtils.getStringResource(activity,
                                                    "lepay_networkerror_title1")));
                        }
                    }
                }
            }

            @Override
            protected Message doInBackground(Void... params) {
                Message msg = new Message();
                try {
                    // The endpoint comes from the selected method; createPayParams encodes that
                    // method's bound fast-pay map as a query string.
                    String payUrl = paymodes.getPost_url();
                    msg = mNetworkManager.createHKfastPay(payUrl, createPayParams());
                } catch (LePaySDKException e) {
                    e.printStackTrace();
                }
                return msg;
            }
        }, new Void[]{});
    }

    private String createPayParams() {
        return NetworkUtils.getAppendUrlMapsParams(paymodes.getBindFastPayMaps());
    }
}
