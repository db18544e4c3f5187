/*
 * Collects a new card and its billing contact, checks the form and posts it off the main thread,
 * then shows the outcome through CardPayHelper. onCreate takes the hosting USPayActivity and its
 * order, onActivityCreated builds the helper, and initView wires the pay button, whose check
 * builds the parameter map. pay sends the map on an AsyncTask and turns the reply into an OK
 * dialog with the total or a FAILT dialog with an error message. The activity, the order and the
 * helper are set in those lifecycle steps and used later by the click and the reply, so those
 * steps must have run first.
 */
package com.letv.lepaysdk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayConstants.ServerConfig;
import com.letv.lepaysdk.ServerAddressResolver;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.PayResult;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.resources.ResourceIds;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.MiscUtils;
import com.letv.lepaysdk.utils.PaymentMessages;
import com.letv.lepaysdk.utils.TaskUtils;
import com.letv.lepaysdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * US cashier: pays with a new card. The card and its billing contact are posted to the US
 * server's card payment path for the order of USPayActivity. As with a saved card, a reply with
 * code 0 carries data.postUrl whose trade_result tells the outcome; the result dialog of
 * CardPayHelper then ends the payment.
 */
public class NewCardFragment extends BasePayFragment {

    /**
     * Path of the card payment on the US server.
     */
    static final String CARDPAY_US_URL = "/us/tv/cardpay";

    /**
     * onCreate casts the host to USPayActivity, which throws ClassCastException for any other
     * activity.
     */
    private USPayActivity activity;
    private OrderInfo mOrderInfo;
    /**
     * Created in onActivityCreated and used only when a reply arrives.
     */
    private CardPayHelper cardPayHelper;
    private TextView tv_required;

    public static NewCardFragment newInstance() {
        return new NewCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (USPayActivity) getActivity();
        // May be null; the order number and the business id are then sent as empty strings.
        mOrderInfo = activity.getmOrderInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout2.lepay_fragment_uspay_newcard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cardPayHelper = new CardPayHelper(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // newInstance sets no arguments, so contextKey stays null unless a caller adds them.
        contextKey = getArguments() == null ? null : getArguments().getString("lepay_context");
        tv_required = (TextView) findViewById(ResourceIds.Id.tv_required);
        ((TextView) findViewById(ResourceIds.Id.tv_tip_subscription)).setText(
                PaymentMessages.getTipMessage(activity, true, activity.getIsSubscription()));
        final EditText et_card_number = (EditText) findViewById(ResourceIds.Id.et_card_number);
        final EditText et_expiration_date = (EditText) findViewById(ResourceIds.Id.et_expiration_date);
        final EditText et_cvv_code = (EditText) findViewById(ResourceIds.Id.et_cvv_code);
        final EditText et_first = (EditText) findViewById(ResourceIds.Id.et_contact_name_first);
        final EditText et_last = (EditText) findViewById(ResourceIds.Id.et_contact_name_last);
        final EditText et_address = (EditText) findViewById(ResourceIds.Id.et_billing_address);
        final EditText et_city = (EditText) findViewById(ResourceIds.Id.et_city);
        final EditText et_state = (EditText) findViewById(ResourceIds.Id.et_state);
        final EditText et_zip = (EditText) findViewById(ResourceIds.Id.et_zip_code);
        final EditText et_phone = (EditText) findViewById(ResourceIds.Id.et_phone_number);
        final EditText et_email = (EditText) findViewById(ResourceIds.Id.et_email_address);
        final CheckBox cb_save_method = (CheckBox) findViewById(ResourceIds.Id.cb_save_method);
        Button btn_pay_now = (Button) findViewById(ResourceIds.Id.btn_pay_now);
        btn_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces typed for grouping are removed: "1234 5678 9012" becomes "123456789012".
                String number = text(et_card_number).replace(" ", "");
                // The date must hold exactly one "/": "07/28" gives two parts, while "0728" or
                // "07/" gives one (split drops a trailing empty part), and both are reported as
                // missing.
                String[] expiry = text(et_expiration_date).split("/");
                String cvv = text(et_cvv_code);
                // Missing fields show the required text; address, city, state and phone are not
                // required.
                if (TextUtils.isEmpty(number) || expiry.length != 2 || TextUtils.isEmpty(cvv)
                        || TextUtils.isEmpty(text(et_first)) || TextUtils.isEmpty(text(et_last))
                        || TextUtils.isEmpty(text(et_zip))) {
                    showRequired(ResourceIds.Strings.lepay_uspay_required);
                    return;
                }
                // Present but malformed values show the invalid text: a number shorter than 12
                // characters, a code not 3 or 4 characters long, or an email that
                // MiscUtils.isEmail rejects.
                if (number.length() < 12 || (cvv.length() != 3 && cvv.length() != 4)
                        || !MiscUtils.isEmail(text(et_email))) {
                    showRequired(ResourceIds.Strings.lepay_uspay_invalid);
                    return;
                }
                tv_required.setVisibility(View.INVISIBLE);
                Map<String, String> map = new HashMap<String, String>();
                map.put("lepay_order_no", mOrderInfo == null ? "" : mOrderInfo.getLepayOrderNo());
                map.put("merchant_business_id", mOrderInfo == null ? "" : mOrderInfo.getBusinessId());
                map.put("card_number", number);
                // "07/28" is sent as "07-2028", as the HK card form does.
                map.put("card_expiry_date", expiry[0].trim() + "-20" + expiry[1].trim());
                map.put("card_cvn", cvv);
                map.put("dd_firstname", text(et_first));
                map.put("dd_lastname", text(et_last));
                map.put("dd_address_line1", text(et_address));
                map.put("dd_address_city", text(et_city));
                map.put("dd_address_state", text(et_state));
                map.put("dd_address_code", text(et_zip));
                map.put("dd_phone", text(et_phone));
                map.put("dd_email", text(et_email));
                map.put("isRemember", cb_save_method.isChecked() ? "1" : "0");
                pay(map);
            }
        });
        et_card_number.requestFocus();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void showRequired(int res) {
        tv_required.setText(res);
        tv_required.setVisibility(View.VISIBLE);
    }

    private void pay(final Map<String, String> map) {
        // Local and final so each reply closes the dialog of its own request.
        final LoadingDialog progressDialog = new LoadingDialog(getActivity());
        progressDialog.showProgress();
        // Built from the address ServerAddressResolver gives for DEV_HOST plus the card payment
        // path.
        final String url = ServerAddressResolver.getLocalAddress(activity, ServerConfig.DEV_HOST) + CARDPAY_US_URL;
        TaskUtils.startMyTask(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return new CommonHttpClient().httpPost(activity, url, MiscUtils.getParams(map));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // A closing activity ignores the reply.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                // A null or empty reply shows the network message and no result dialog.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(activity, ResourceIds.Strings.network_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.logI(result);
                // Null when the reply has no code; a missing code and any non-zero code both go on
                // to the failure dialog.
                Integer code = JsonUtils.getData(result, Integer.class, "code");
                if (code != null && code == 0) {
                    String postUrl = JsonUtils.getData(result, String.class, "data", "postUrl");
                    PayResult payResult = PayResult.instanceFromUrl(postUrl);
                    // Example: an empty currency and a payResult price of "9.99" give the total
                    // label followed by "$9.99"; with no price in the result, the order's price is
                    // used.
                    if (payResult != null && "success".equals(payResult.getTrade_result())) {
                        String total = getString(ResourceIds.Strings.lepay_uspay_total)
                                + (TextUtils.isEmpty(mOrderInfo.getCurrency()) ? "$" : mOrderInfo.getCurrency())
                                + (TextUtils.isEmpty(payResult.getPrice()) ? mOrderInfo.getPrice() : payResult.getPrice());
                        // On success the postUrl itself goes to the helper with ELePayState.OK.
                        cardPayHelper.showHWPayStatusDialog(contextKey, postUrl, ELePayState.OK, total, null);
                        return;
                    }
                    // Code 0 without a success result takes its error code from the parsed result,
                    // or -1 when there is none.
                    code = payResult == null ? -1 : parseCode(payResult.getCode());
                }
                // Example: a reply with code 5 shows the message for 5, and a reply without a code
                // shows the one for -1.
                String warning = PaymentMessages.getErrorMessage(code == null ? -1 : code, activity);
                // The same warning text fills both message slots of the failure dialog.
                cardPayHelper.showHWPayStatusDialog(contextKey, warning, ELePayState.FAILT, warning, null);
            }
        });
    }

    /**
     * Returns -1 for null or non-numeric text such as "abc", so the error lookup always gets a
     * number.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
