/*
 * Shows the order and the chosen saved payment channel, checks the entered security code and posts
 * the payment off the main thread. newInstance stores the order reply, the channel and the context
 * key in the arguments; initView reads them back, fills the views and wires the pay button. pay
 * shows a loading dialog, sends bind_id and card_cvn on an AsyncTask and handles the reply in
 * onPostExecute. needsSecurityCode decides whether the code field is shown, checked and sent, and
 * it is the hook PayPalFragment changes.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.model.PayResult;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.resources.ResourceIds;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.MiscUtils;
import com.letv.lepaysdk.utils.TaskUtils;
import com.letv.lepaysdk.view.ErrorDialog;
import com.letv.lepaysdk.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * HK cashier: pays with a card the user saved before (the chosen Channel). The user enters the
 * card's security code; the bind id and the code are posted to the channel's url. A reply with
 * code 0 carries data.postUrl, whose trade_result tells the outcome: "success" ends the screen
 * with result 18, anything else shows the error dialog and sets result 20, as the new-card
 * screen does.
 */
public class CardPayFragment extends BasePayFragment {

    /**
     * Read from the arguments in initView and used later by pay for the bind id and the target
     * url, so initView must run before any payment.
     */
    private Channel channel;
    private OrderInfo mOrderInfo;
    private EditText et_security_code;
    private TextView tv_required;
    /**
     * Kept in a field so onPostExecute can dismiss the dialog that the last tap opened.
     */
    private LoadingDialog progressDialog;

    public static Fragment newInstance(String response, Channel cardInfo, String lepay_context) {
        Fragment fragment = new CardPayFragment();
        fragment.setArguments(createArguments(response, cardInfo, lepay_context));
        return fragment;
    }

    /**
     * Package-private so PayPalFragment builds the same arguments under the same keys; the Channel
     * goes in through putSerializable.
     */
    static Bundle createArguments(String response, Channel cardInfo, String lepay_context) {
        Bundle args = new Bundle();
        args.putString(TAG_RESPONSE, response);
        args.putSerializable(TAG_CARDINFO, cardInfo);
        args.putString("lepay_context", lepay_context);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout2.lepay_fragment_hk_cardpay, container, false);
    }

    /**
     * Whether the security code of the card has to be entered before paying.
     */
    protected boolean needsSecurityCode() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        channel = (Channel) getArguments().getSerializable(TAG_CARDINFO);
        contextKey = getArguments().getString("lepay_context");
        // Without a channel nothing can be paid, so the activity closes before any view is filled.
        if (channel == null) {
            Toast.makeText(getActivity(), "CardInfo is Empty!", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        String response = getArguments().getString(TAG_RESPONSE);
        if (!TextUtils.isEmpty(response)) {
            // An empty response leaves mOrderInfo null, and the order views keep whatever the
            // layout holds.
            mOrderInfo = OrderInfo.fromJson((String) JsonUtils.getData(response, "orderInfo", 0));
        }
        // The product is needed for the image and the name, so without it the price and the user
        // name are not set either.
        if (mOrderInfo != null && mOrderInfo.getProduct() != null) {
            ImageLoader.build(getActivity()).bindBitmap(mOrderInfo.getProduct().getImg1(),
                    (ImageView) findViewById(ResourceIds.Id.iv_photo));
            ((TextView) findViewById(ResourceIds.Id.tv_name)).setText(mOrderInfo.getProduct().getName());
            ((TextView) findViewById(ResourceIds.Id.tv_price)).setText(mOrderInfo.getCurrency()
                    + getString(ResourceIds.Strings.money_us, mOrderInfo.getPrice()));
            ((TextView) findViewById(ResourceIds.Id.tv_user_name)).setText(mOrderInfo.getUsername());
        }
        ((TextView) findViewById(ResourceIds.Id.tv_card_type)).setText(channel.getCard_type());
        ((TextView) findViewById(ResourceIds.Id.tv_card_number)).setText(channel.getCard_number());
        tv_required = (TextView) findViewById(ResourceIds.Id.tv_required);
        et_security_code = (EditText) findViewById(ResourceIds.Id.et_security_code);
        findViewById(ResourceIds.Id.ll_cvv).setVisibility(needsSecurityCode() ? View.VISIBLE : View.GONE);

        Button btnPay = (Button) findViewById(ResourceIds.Id.btn_pay_now);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = et_security_code.getText().toString().trim();
                // Only the length is checked, after trim: "" shows the required text, "12" or
                // "12345" shows the invalid text, and "123" or "1234" passes; the characters
                // themselves are not checked.
                if (needsSecurityCode() && (code.length() < 3 || code.length() > 4)) {
                    tv_required.setText(TextUtils.isEmpty(code) ? ResourceIds.Strings.lepay_uspay_required
                            : ResourceIds.Strings.lepay_uspay_invalid);
                    tv_required.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE rather than GONE keeps the layout from shifting when the message
                // hides.
                tv_required.setVisibility(View.INVISIBLE);
                // A null code leaves card_cvn out of the posted parameters.
                pay(needsSecurityCode() ? code : null);
            }
        });
        if (needsSecurityCode()) {
            et_security_code.requestFocus();
        } else {
            btnPay.requestFocus();
        }
    }

    private void pay(final String securityCode) {
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.showProgress();
        TaskUtils.startMyTask(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("bind_id", channel.getBindId());
                if (securityCode != null) {
                    map.put("card_cvn", securityCode);
                }
                try {
                    // Any exception ends as null, like an empty reply, and shows the network
                    // message.
                    return new CommonHttpClient().httpPost(getActivity(), channel.getUrl(), MiscUtils.getParams(map));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // If the fragment is detached or the activity is closing, the reply is ignored and
                // the dialog is not touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                // No result code is set here, so the screen stays open for another try.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(getActivity(), ResourceIds.Strings.network_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.logI("response:" + result);
                PayResult payResult = null;
                // Integer.valueOf(0).equals matches only an Integer zero; a string "0" or a
                // missing code leaves payResult null and leads to the failure branch.
                if (Integer.valueOf(0).equals(JsonUtils.getData(result, "code", 1))) {
                    payResult = PayResult.instanceFromUrl(JsonUtils.getData(result, String.class, "data", "postUrl"));
                }
                if (payResult != null && "success".equals(payResult.getTrade_result())) {
                    Intent data = new Intent();
                    data.putExtra("USPAY_RESULT", payResult.getTrade_result());
                    // Result 18, with the trade_result in USPAY_RESULT, ends the screen.
                    getActivity().setResult(18, data);
                    getActivity().finish();
                } else {
                    new ErrorDialog(getActivity()).showResultDialog(ResourceIds.Strings.pay_error,
                            ResourceIds.Strings.lepay_dialog_failt);
                    // The activity is not finished, so the user can pay again, and a later success
                    // replaces result 20 with 18.
                    getActivity().setResult(20);
                }
            }
        });
    }
}
