/*
 * Collects a new credit card's number, expiry date and security code for an order, checks them as
 * the user types and leaves each field, and submits them to the channel's URL. initData reads the
 * arguments packed by newInstance once the activity exists, fills the order header and picks the
 * save-card wording. Field listeners keep the shared flags isCardOK and isExpirationDataOK and the
 * values mCardNumber, cardType and mExpirationDate, which the pay button checks through isDataOK
 * before paywithCard posts them on a background task. On a zero response code the card data is
 * merged into the returned form parameters and posted from a WebView, and sendResult reads the
 * first redirect URL to set the activity result.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.resources.ResourceIds;
import com.letv.lepaysdk.resources.ResourceIds.Drawable2;
import com.letv.lepaysdk.resources.ResourceIds.Layout2;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.MiscUtils;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.tracker2.enums.EventType;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Validation state lives in fields shared between the listeners set up in initView and the pay
 * flow. Start and end events for page id 12.0 are sent from onCreate and onDestroy.
 */
public class NewCardPayFragment extends BasePayFragment {
    public static final String TAG = "NewCardPayFragment";
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_price;
    private TextView tv_user_name;
    private EditText et_card_number; // 卡号
    private ImageView iv_card;
    private EditText et_expiration_date; // 到期日
    private EditText et_security_code; // 安全码
    private CheckBox cb_save_method; // 记住信用卡
    private Button btn_pay_now; // 立即支付
    /**
     * Code sent as card_type, set only by validateCard: 001, 002, 003 or 004, depending on which
     * prefix rule matched.
     */
    private String cardType; // 卡类型
    /**
     * Digits only, with spaces stripped; validateCard refreshes it after every text change.
     */
    private String mCardNumber; // 卡号
    /**
     * Filled from the field when the expiry field loses focus; paywithCard later splits it on "/".
     */
    private String mExpirationDate; // 卡过期时间：MM/yy
    /**
     * Read from the field in isDataOK just before paying.
     */
    private String mSecurityCode; // 安全码
    private com.letv.lepaysdk.model.OrderInfo mOrderinfo;

    /**
     * Set by validateCard and required by isDataOK.
     */
    private boolean isCardOK;
    /**
     * Set only by the expiry focus-loss handler, which the pay button also runs by hand.
     */
    private boolean isExpirationDataOK;
    /**
     * Created in onAttach, shown while the request runs and set to null in onDestroy, which is why
     * later dismiss calls check for null.
     */
    private com.letv.lepaysdk.view.LoadingDialog progressDialog;
    private WebView mWebView;
    private Channel channel;
    /**
     * Counts sendResult calls since the WebView was created, so only the first intercepted URL is
     * turned into a result.
     */
    private int loadCount;
    private LinearLayout leaay_paytip_ll;
    private TextView tv_url;
    private TextView lepay_sub_description;
    private RelativeLayout rl_left;

    /**
     * Packs the raw response JSON, the Serializable Channel and a context string under keys that
     * initData reads back.
     */
    public static Fragment newInstance(String res, Channel cardInfo, String lepay_context) {
        Fragment f = new NewCardPayFragment();
        Bundle b = new Bundle();
        b.putString("TAG_RESPONSE", res);
        b.putSerializable("TAG_CARDINFO", cardInfo);
        b.putString("lepay_context", lepay_context);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here because it needs the Activity; setCancelable(true) lets the back key dismiss
        // it.
        progressDialog = new com.letv.lepaysdk.view.LoadingDialog(activity);
        progressDialog.setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 页面数据统计
        // AC:start | 页面id,活动id
        Map<String, String> data = new HashMap<String, String>();
        // The uuid is the page id joined with the current time in milliseconds, so each visit gets
        // a distinct value.
        data.put("page_uuid", "12.0-" + System.currentTimeMillis());// 事件uuid
        data.put("pageid", "12.0");// 页面id
        AgnesManager.getInstance().sendAcWidget(EventType.acStart, "12.0",
                data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(Layout2.lepay_fragment_hk_newcardpay, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        iv_photo = (ImageView) findViewById(ResourceIds.Id.iv_photo);
        tv_name = (TextView) findViewById(ResourceIds.Id.tv_name);
        tv_desc = (TextView) findViewById(ResourceIds.Id.tv_desc);
        tv_price = (TextView) findViewById(ResourceIds.Id.tv_price);
        tv_user_name = (TextView) findViewById(ResourceIds.Id.tv_user_name);
        et_card_number = (EditText) findViewById(ResourceIds.Id.et_card_number);
        iv_card = (ImageView) findViewById(ResourceIds.Id.iv_card);
        et_expiration_date = (EditText) findViewById(ResourceIds.Id.et_expiration_date);
        et_security_code = (EditText) findViewById(ResourceIds.Id.et_security_code);
        cb_save_method = (CheckBox) findViewById(ResourceIds.Id.cb_save_method);
        btn_pay_now = (Button) findViewById(ResourceIds.Id.btn_pay_now);
        lepay_sub_description = (TextView) findViewById(ResourceIds.Id.lepay_sub_description);
        leaay_paytip_ll = (LinearLayout) findViewById(ResourceIds.Id.leaay_paytip_ll);
        rl_left = (RelativeLayout) findViewById(ResourceIds.Id.rl_left);

        tv_url = (TextView) findViewById(ResourceIds.Id.tv_url);
        // Default tip text is rendered as HTML; initData replaces it with the order's bind URL
        // when one is present.
        String url = getResources().getString(ResourceIds.Strings.pay_tip_url);
        tv_url.setText(Html.fromHtml(url));

        // 信用卡卡号
        // 根据第一位进行判断
        et_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Digits only, so the length check below ignores the separator spaces added by the
                // input filter.
                String temp = et_card_number.getText().toString().trim().replace(" ", "");
                if (hasFocus) {
                    ((EditText) v).setSelection(((EditText) v).getText().toString().length());
                    // 信用卡卡号：隐藏错误提示，信用卡图片变高亮
                    validateCard(true);
                    // Runs after validateCard(true), so a "required" tip that validateCard sets on
                    // an empty number stays hidden while the field is focused.
                    showTip((View) et_card_number.getParent(), false);
                } else {
                    if (TextUtils.isEmpty(temp)) {// 显示：标注信用卡卡号
                            showTip((View) et_card_number.getParent(), true, ResourceIds.Strings.required);
                    } else { // 不为空判断位数
                        int temp_lenth = temp.length();
                        // Only these digit counts pass silently; for example 14 digits resets the
                        // card image to the generic logo and shows the invalid tip.
                        if (temp_lenth == 13 || temp_lenth == 15 || temp_lenth == 16 || temp_lenth == 19) { // 是13、15、16或19位数，不做任何操作

                        } else {
                            iv_card.setImageResource(Drawable2.logo_hk_card_normal);
                            showTip((View) et_card_number.getParent(), true, ResourceIds.Strings.invalid);// 显示：信用卡卡号输入不对
                        }
                    }
                }

            }
        });

        //每输入4个数字增加一个空格
        // 卡号分割
        InputFilter[] filters2 = new InputFilter[1];
        // Inserts a space before every fifth, ninth, thirteenth digit and so on when a single
        // character is typed. Example: the field holds "4111" and "1" is typed, giving five
        // digits; 5/4 is 1 and 5%4 is 1, there is no space yet, so " 1" is returned and the field
        // reads "4111 1".
        filters2[0] = new InputFilter() {
            // Counts the spaces this filter has inserted; it is reset when a deletion matches the
            // check below.
            int size = 0;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String cardNumber = et_card_number.getText().toString();
                // An empty replacement (end 0) means characters are being deleted.
                if (end == 0) {//删除
                    // When the deletion starts at the index equal to the space count, and at least
                    // one space was added, the field is rewritten to dest up to dstart - 1, which
                    // also drops the character before the deletion point.
                    if (dstart == size && size != 0) {//删除空格
                        size = 0;
                        et_card_number.setText(dest.subSequence(0, dstart - 1));
                        et_card_number.setSelection(dstart - 1);
                    }
                } else {
                    if (end == 1) {//输入
                        // Only single-character input is appended for the length check; pasted
                        // text is checked against the current field text alone.
                        cardNumber += source;
                    }

                    if (!TextUtils.isEmpty(cardNumber) && !" ".equals(cardNumber)) {
                        if (cardNumber.endsWith(" ")) {
                            if (end == 0) {
                                source = "";
                            }
                        } else {//不以空格结束
                            int cardNumberLength = cardNumber.replace(" ", "").length();//去掉所有空格后的长度
                            // With nine digits, e.g. "4111 1111" plus "2", 9%4 is 1, so another
                            // space is added before the new digit.
                            if (cardNumberLength / 4 >= 1 && cardNumberLength % 4 == 1 && end == 1) {
                                // 倒数第二位已是空格时不再添加
                                if (cardNumber.lastIndexOf(" ") != cardNumber.length() - 2)
                                {
                                    size++;
                                    source = " " + source;
                                }
                            }
                        }
                    }
                }
                return source;
            }
        };
        et_card_number.setFilters(filters2);

        et_card_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revalidates on every change with empty_tip false, so the card type and logo
                // follow the typing without a "required" message.
                validateCard(false);
            }
        });

        // 有效期
        InputFilter[] filters = new InputFilter[1];
        // Inserts "/" after the month and caps the text at five characters (MM/yy). Example: the
        // field holds "12", "3" is typed, cardNumber becomes "123" with length 3, so "/3" is
        // returned and the field reads "12/3".
        filters[0] = new InputFilter() {
            // Counts slash insertions; it is used for the deletion check the same way as in the
            // card number filter.
            int size = 0;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String cardNumber = et_expiration_date.getText().toString();
                if (end == 0) {//删除
                    if (dstart == size && size != 0) {//删除/
                        size = 0;
                        et_expiration_date.setText(dest.subSequence(0, dstart - 1));
                        et_expiration_date.setSelection(dstart - 1);
                    }
                } else {
                    if (end == 1) {//输入
                        cardNumber += source;
                    }

                    if (!TextUtils.isEmpty(cardNumber) && !"/".equals(cardNumber)) {
                        if (cardNumber.endsWith("/")) {
                            if (end == 0) {
                                source = "";
                            }
                        } else {//不以/结束
                            // When the field already holds five characters, appending a sixth
                            // makes the length 6, and the input is rejected by returning "".
                            if (cardNumber.length() <= 5) {
                                if (cardNumber.length() == 3) {//以数字结束
                                    size++;
                                    source = "/" + source;
                                }
                            } else {
                                source = "";
                            }
                        }
                    }
                }
                return source;
            }
        };
        et_expiration_date.setFilters(filters);

        et_expiration_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String data = s.toString().trim().replace(" ", "");
                // Also inserts the slash as soon as two digits are present: typing "1" then "2"
                // gives "12/" with the caret moved to the end.
                if (!data.contains("/")) {
                    if (count == 1) {
                        if (data.length() == 2) {
                            StringBuilder sb = new StringBuilder(data);
                            sb.insert(2, "/");
                            et_expiration_date.setText(sb);
                            et_expiration_date.setSelection(et_expiration_date.getText().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_expiration_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).setSelection(((EditText) v).getText().toString().length());
                    // 信用卡有效期：隐藏错误提示
                    showTip(v, false);
                } else {
                    // mExpirationDate is stored on focus loss, or before paying while this field
                    // has focus. paywithCard later splits this value, not the live field text.
                    mExpirationDate = et_expiration_date.getText().toString().trim();

                    // Checks in order: empty, length 5, two parts, month 1..12, then not expired.
                    // Example: "13/26" shows invalid; "08/26" goes on to MiscUtils.isOutOfDate(26,
                    // 8).
                    if (!TextUtils.isEmpty(mExpirationDate)) {
                        if (mExpirationDate.length() == 5) {// MM/yy
                            String[] str = mExpirationDate.split("/");

                            if (str.length == 2) {
                                // The year stays a two-digit number here; paywithCard adds the
                                // "20" prefix only when sending.
                                int month = Integer.valueOf(str[0]);
                                int year = Integer.valueOf(str[1]);
                                if (month > 12 || month <= 0) {// 显示：月份无效
                                    showTip(et_expiration_date, true, ResourceIds.Strings.invalid);
                                    isExpirationDataOK = false;
                                } else {
                                    if (MiscUtils.isOutOfDate(year, month)) {
                                        showTip(et_expiration_date, true, ResourceIds.Strings.already_expired);
                                        isExpirationDataOK = false;
                                    } else {
                                        isExpirationDataOK = true;
                                    }
                                }
                            } else {// 信用卡有效期错误提示
                                showTip(et_expiration_date, true);
                                isExpirationDataOK = false;
                            }

                        } else { // 显示：信用卡有效期格式不对
                            showTip(et_expiration_date, true, ResourceIds.Strings.invalid);
                            isExpirationDataOK = false;
                        }
                    } else { // 显示：必须输入
                        showTip(et_expiration_date, true, ResourceIds.Strings.required);
                        isExpirationDataOK = false;
                    }
                }
            }
        });

        // 安全码
        et_security_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds a run of " ·" pairs, one per character in the field.
                StringBuilder str = new StringBuilder("");
                for (int i = 0; i < s.toString().length(); i++) {
                    str.append(" \u00B7");
                }
            }
        });
        et_security_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String temp = et_security_code.getText().toString().trim();
                if (hasFocus) {
                    ((EditText) v).setSelection(((EditText) v).getText().toString().length());
                    showTip((View) v.getParent(), false);
                } else {
                    if (TextUtils.isEmpty(temp)) {// 显示：标注信用卡信息
                        showTip((View) et_security_code.getParent(), true, ResourceIds.Strings.required);
                    } else { // 不为空判断位数
                        // Only updates the tip; isDataOK repeats the 3-or-4 length rule before
                        // paying.
                        if (temp.length() == 3 || temp.length() == 4) { // 是3位数或者是4位数
                            showTip((View) et_security_code.getParent(), false);
                        } else {
                            showTip((View) et_security_code.getParent(), true, ResourceIds.Strings.invalid);// 显示：信用卡安全码不对
                        }
                    }
                }

            }
        });


        btn_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_expiration_date.hasFocus()) {
                    // Running the focus-loss handler by hand also updates isExpirationDataOK, so a
                    // date typed without leaving the field is judged before isDataOK runs.
                    et_expiration_date.getOnFocusChangeListener().onFocusChange(et_expiration_date, false);
                }
                if (isDataOK()) {
                    // 页面事件:支付按钮点击
                    // AC:click |
                    // 页面id,事件id,页面参数:button_id,button_name,save_card_status
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("button_id", "0");// 按钮id
                    data.put("button_name", "立即支付");// 按钮名字
                    // Reports whether the save-card box is ticked as "1" or "0".
                    data.put("save_card_status", cb_save_method.isChecked() ? "1"
                            : "0");// 是否保存卡信息
                    AgnesManager.getInstance().sendAcWidget(EventType.Click,
                            "12.1", data);

                    paywithCard();
                }
            }
        });

        cb_save_method
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // When the channel's isSub is "true", unticking disables the pay button
                        // and greys it; ticking re-enables it and clears the filter for any
                        // channel.
                        if (!isChecked) {
                            if ("true".equals(channel.getIsSub())) {
                                btn_pay_now.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                // Saturation 0 turns the button's background to grayscale.
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                                        matrix);
                                btn_pay_now.getBackground()
                                        .setColorFilter(filter);
                            }
                        } else {
                            btn_pay_now.setEnabled(true);
                            btn_pay_now.getBackground().setColorFilter(null);
                        }
                    }

                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here because it needs getActivity() and the views bound in initView.
        initData();
    }

    /**
     * Derives mCardNumber, cardType, isCardOK and the card logo from the leading digits, testing
     * longer prefixes only when no shorter rule matched. empty_tip is true only on focus gain, so
     * typing never shows the "required" or "not accepted" tips.
     */
    private void validateCard(boolean empty_tip) {
        mCardNumber = et_card_number.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(mCardNumber)) {
            // 显示：标注信用卡信息
            if(empty_tip) {
                showTip((View) et_card_number.getParent(), true, ResourceIds.Strings.required);
            }
            iv_card.setImageResource(Drawable2.logo_hk_card_normal);
            isCardOK = false;
        } else { // 不为空按前缀判断卡类型
            int temp_lenth = mCardNumber.length();
            // A leading 4 wins before any two-digit rule, e.g. "4111..." gives code 001 with the
            // first card logo.
            if (Integer.valueOf(mCardNumber.substring(0, 1)) == 4) { // VISA：4开头
                isCardOK = true;
                cardType = "001";
                iv_card.setImageResource(Drawable2.logo_hk_visa);
                showTip((View) et_card_number.getParent(), false);
            } else if (temp_lenth >= 2) {
                // Example: "5412..." gives 54, which is in 51..55, so the code is 002 with the
                // second card logo.
                int type_num = Integer.valueOf(mCardNumber.substring(0, 2));
                if (type_num == 34 || type_num == 37) { // AMERICAN EXPRESS：34，37开头
                    isCardOK = true;
                    cardType = "003";
                    showTip((View) et_card_number.getParent(), false);
                } else if (type_num >= 51 && type_num <= 55) { // MASTERCARD：51—55开头
                    isCardOK = true;
                    cardType = "002";
                    iv_card.setImageResource(Drawable2.logo_hk_mastercard);
                    showTip((View) et_card_number.getParent(), false);
                } else if (type_num == 65) { // 65开头
                    isCardOK = true;
                    cardType = "004";
                    showTip((View) et_card_number.getParent(), false);
                } else if (temp_lenth >= 3) {
                    // 644-649开头
                    int num3 = Integer.valueOf(mCardNumber.substring(0, 3));
                    if (num3 >= 644 && num3 <= 649) {
                        isCardOK = true;
                        cardType = "004";
                        showTip((View) et_card_number.getParent(), false);
                    } else if (temp_lenth >= 4) {
                        // 6011开头
                        int num4 = Integer.valueOf(mCardNumber.substring(0, 4));
                        if (num4 == 6011) {
                            isCardOK = true;
                            cardType = "004";
                            showTip((View) et_card_number.getParent(), false);
                        } else if (temp_lenth >= 6) {
                            // 622126-622925开头
                            int num6 = Integer.valueOf(mCardNumber.substring(0, 6));
                            // Example: "622500..." gives 622500, which lies in 622126..622925, so
                            // the code is 004.
                            if (num6 >= 622126 && num6 <= 622925) {
                                isCardOK = true;
                                cardType = "004";
                                showTip((View) et_card_number.getParent(), false);
                            } else {// 显示：该卡号暂时不支持
                                // A six-digit prefix that matches no rule resets the logo and
                                // marks the card as not OK.
                                iv_card.setImageResource(Drawable2.logo_hk_card_normal);
                                if(empty_tip) {
                                    showTip(et_card_number, true, ResourceIds.Strings.not_accepted);
                                }
                                isCardOK = false;
                            }
                        }
                    }
                }
            }
        }
    }

    private void initData() {
        // 获取数据
        String res = getArguments().getString("TAG_RESPONSE");
        // Channel travels as a Serializable under the key set in newInstance.
        channel = (Channel) getArguments()
                .getSerializable("TAG_CARDINFO");
        // With no channel the activity is asked to finish and nothing more is set up here, since
        // checkSubAndRememberCard dereferences channel.
        if (channel == null) {
            getActivity().finish();
            return;
        }

        if (TextUtils.isEmpty(res)) {
            // An empty response only logs, leaving the order header blank; the save-card wording
            // is still set below.
            Logger.logI("response is empty!");
        } else {
            // The orderInfo member of the response is read as a string and parsed into an
            // OrderInfo.
            mOrderinfo = OrderInfo.fromJson((String) JsonUtils.getData(res, "orderInfo", 0));
            if (mOrderinfo != null && mOrderinfo.getProduct() != null) {
                ImageLoader.build(getActivity()).bindBitmap(mOrderinfo.getProduct().getImg1(), iv_photo);
                // Currency prefix plus the price formatted through the money_us string resource.
                tv_price.setText(mOrderinfo.getCurrency() + getString(ResourceIds.Strings.money_us, mOrderinfo.getPrice()));
                tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_name.setText(mOrderinfo.getProduct().getName());
                tv_user_name.setText(mOrderinfo.getUsername());
                String bindUrl = mOrderinfo.getManageBindUrl();
                if (!TextUtils.isEmpty(bindUrl)) {
                    leaay_paytip_ll.setVisibility(View.VISIBLE);
                    // Replaces the default tip text set in initView with the order's bind URL.
                    tv_url.setText(Html.fromHtml(bindUrl));
                } else {
                    leaay_paytip_ll.setVisibility(View.GONE);
                }
                // Called only when the order and product are present, since loadPciImage reads
                // mOrderinfo.
                loadPciImage();
            }
        }

        checkSubAndRememberCard();
    }

    void checkSubAndRememberCard() {
        // isSub is compared as the string "true", so null or any other value picks the plain
        // save-card text.
        if ("true".equals(channel.getIsSub())) {
            lepay_sub_description.setText(getString(ResourceIds.Strings.cb_save_cardandsub));
        } else {
            lepay_sub_description.setText(getString(ResourceIds.Strings.cb_save_card));
        }
    }

    /**
     * True when any entry of channel.getIsRemember() is above zero; for example {0, 2} gives true
     * and an empty array gives false.
     */
    boolean hasMemeber() {
        int[] iars = channel.getIsRemember();
        if (iars.length > 0) {
            for (int i = 0; i < iars.length; i++) {
                if (iars[i] > 0) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }
    }

    private boolean isDataOK() {
        boolean isOK = false;
        mSecurityCode = et_security_code.getText().toString().trim();
        // Needs both flags from the field listeners plus a security code of 3 or 4 characters; for
        // example "12" fails and "123" passes.
        if (isCardOK && isExpirationDataOK && !TextUtils.isEmpty(mSecurityCode)
                && (mSecurityCode.length() == 3 || mSecurityCode.length() == 4)) {
            if (cb_save_method.isChecked()) {
            }

            isOK = true;
        }

        return isOK;
    }

    /**
     * Searches the given view's parent for the first child whose simple class name is
     * ScaleTextView and toggles it; nothing happens if there is no such child.
     */
    private void showTip(View view, boolean isShow) {
        ViewGroup vg = (ViewGroup) view.getParent();
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v.getClass().getSimpleName().equals("ScaleTextView")) {
                // INVISIBLE rather than GONE keeps the tip's space, so the form does not shift
                // when tips appear.
                v.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Same lookup as the two-argument form, but it also sets the tip text from the string resource
     * before toggling.
     */
    private void showTip(View view, boolean isShow, int res) {
        ViewGroup vg = (ViewGroup) view.getParent();
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v.getClass().getSimpleName().equals("ScaleTextView")) {
                ((TextView) v).setText(getString(res));
                v.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }

    boolean hasRememberChecked() {
        return cb_save_method.isChecked();
    }

    /**
     * Shows the dialog, posts the card form on a background thread, then either loads the returned
     * bank form in a WebView or shows an error on the main thread.
     */
    private void paywithCard() {
        progressDialog.show();
        startMyTask(new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("card_type", cardType);
                    // These values go through MiscUtils.getParams for the first request; the
                    // second request below encodes its own copies.
                    map.put("card_number", URLEncoder.encode(mCardNumber));
                    String[] strs = mExpirationDate.split("/");
                    if (strs.length == 2) {

                        // Example: "08/27" splits into "08" and "27" and is sent as "08-2027".
                        map.put("card_expiry_date", URLEncoder.encode(strs[0] + "-20" + strs[1]));
                    }
                    map.put("card_cvn", mSecurityCode);
                    map.put("isRemember", hasRememberChecked() ? "1"
                            : "0");

                    CommonHttpClient client = new CommonHttpClient();
                    // Posts to the channel's URL on the worker thread; any exception leaves result
                    // null.
                    result = client.httpPost(getActivity(),
                            channel.getUrl(), MiscUtils.getParams(map));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Null check because onDestroy may have cleared the dialog before the task
                // finished.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Logger.logI("response:" + result);
                        // Code 0 from the response means the card data was accepted and the bank
                        // hand-off follows; any other code shows the failure dialog with result
                        // 20.
                        if (JsonUtils
                                .getData(result, "code", 1) == Integer.valueOf(0)) {
                            //支付数据提交成功后跳转到银行支付
                            JSONObject rst = new JSONObject(result);
                            JSONObject data = rst.getJSONObject("data");
                            String postUrl = data.getString("postUrl");
                            JSONObject urlParams = (JSONObject) data.get("postParams");
                            // Raw card values are added to the returned postParams; all values are
                            // URL-encoded in the loop below.
                            urlParams.put("card_type", cardType);
                            urlParams.put("card_number", mCardNumber);
                            String[] strs = mExpirationDate.split("/");
                            if (strs.length == 2) {
                                urlParams.put("card_expiry_date", strs[0] + "-20" + strs[1]);
                            }
                            urlParams.put("card_cvn", mSecurityCode);

                            Iterator<String> it = urlParams.keys();
                            String url = "";
                            // Builds a form body such as "a=1&b=2&" with a trailing ampersand, in
                            // the order keys() yields.
                            while (it.hasNext()) {
                                String key = it.next();
                                String value = urlParams.getString(key);
                                value = URLEncoder.encode(value);
                                url = url + key + "=" + value;
                                url += "&";
                            }

                            // A fresh WebView is built for each accepted submission and is not
                            // added to any layout here.
                            mWebView = new WebView(getActivity());
                            WebSettings settings = mWebView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setJavaScriptCanOpenWindowsAutomatically(true);
                            settings.setSavePassword(false);
                            settings.setSaveFormData(false);
                            settings.setSupportZoom(false);
                            // Passing true clears the disk cache as well as memory.
                            mWebView.clearCache(true);       // 清除缓存
                            // Reset so that the first URL this WebView intercepts is passed to
                            // sendResult.
                            loadCount = 0;
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                    Logger.logI("url:" + url);

                                    // Loads the URL in the same view and returns true, so no other
                                    // app is asked to handle it.
                                    view.loadUrl(url);
                                    // Only the first intercepted URL is parsed for the trade
                                    // result; later ones just dismiss the dialog.
                                    if (loadCount == 0) {
                                        sendResult(url);
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public void onLoadResource(WebView view, String url) {
                                    super.onLoadResource(view, url);
                                }

                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    // Cancelling stops the load on any certificate error instead
                                    // of proceeding.
                                    handler.cancel();
                                }
                            });
                            Logger.logE("url: " + postUrl);
                            // Sends the form body as the POST payload to the bank's URL.
                            mWebView.postUrl(postUrl, url.getBytes());
                        } else {
                            new com.letv.lepaysdk.view.ErrorDialog(getActivity())
                                    .showResultDialog(ResourceIds.Strings.pay_error,
                                            ResourceIds.Strings.lepay_dialog_failt);
                            // Result code 20 is set without finishing, so the user stays on the
                            // form.
                            getActivity().setResult(20);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null or empty result, including one left by an exception, is shown as a
                    // network tip.
                    Toast.makeText(getActivity(), ResourceIds.Strings.network_tip,
                            Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Turns the first intercepted WebView URL into an activity result, based on its trade_result
     * query value.
     */
    private void sendResult(String url) {
        loadCount++;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Logger.logI("url7777:" + url);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), ResourceIds.Strings.network_tip,
                    Toast.LENGTH_SHORT).show();
            Logger.logE("net work error!");
        } else {
            // Example: a URL ending in "?trade_result=success&x=1" yields "success".
            String result = NetworkUtils.keysToValues(NetworkUtils.extractUrlMaps(url),
                    "trade_result");
            if ("success".equals(result)) {
                Intent data = new Intent();
                data.putExtra("USPAY_RESULT", result);
                // Success returns code 18 with the result in the USPAY_RESULT extra and closes the
                // activity.
                getActivity().setResult(18,
                        data);
                getActivity().finish();
            } else {
                new com.letv.lepaysdk.view.ErrorDialog(getActivity())
                        .showResultDialog(ResourceIds.Strings.pay_error,
                                ResourceIds.Strings.lepay_dialog_failt);
                getActivity().setResult(20);
            }

        }
    }

    /**
     * Runs the task on the thread pool executor from API 11 on, where execute() would use the
     * serial executor and wait behind other tasks.
     */
    void startMyTask(AsyncTask<Void, Void, String> asyncTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing avoids leaking the dialog window; setting it to null lets pending callbacks
        // skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // AC:end | 页面id,活动id
        Map<String, String> data = new HashMap<String, String>();
        // The end event repeats the start event's keys with a new timestamp.
        data.put("page_uuid", "12.0-" + System.currentTimeMillis());// 事件uuid
        data.put("pageid", "12.0");// 页面id
        AgnesManager.getInstance().sendAcWidget(EventType.acEnd, "12.0",
                data);
    }
    
    /**
     * Sets the left panel's width to a quarter-ish of the inherited screenWidth; for example 1080
     * / 4.4 is 245.45, truncated to 245 pixels.
     */
    void reSetLayout(){
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_left.getLayoutParams();
    	params.width=(int) (screenWidth/4.4);
    	rl_left.setLayoutParams(params);
    }
    
    /**
     * Binds the order's two badge images when their URLs are present and makes the first badge
     * open its link.
     */
    void loadPciImage(){
    	ImageView lepay_img_pci = (ImageView) findViewById(ResourceIds.Id.lepay_img_pci);
    	ImageView lepay_img_norhon =(ImageView) findViewById(ResourceIds.Id.lepay_img_norhon);
    	
    	String pciImgUrl  = mOrderinfo.getPciIcon2();
    	String nortonImgUrl = mOrderinfo.getNortonIcon2();
    	if(!TextUtils.isEmpty(pciImgUrl)){
    		ImageLoader.build(getActivity()).bindBitmap(pciImgUrl,lepay_img_pci);
    	} 
    	
    	if(!TextUtils.isEmpty(nortonImgUrl)){
    		ImageLoader.build(getActivity()).bindBitmap(nortonImgUrl,lepay_img_norhon);
    	} 
    	
    	// Declared final so the click listener below can capture it.
    	final String pciLinkUrl = mOrderinfo.getPciLinkUrl();
    	if(!TextUtils.isEmpty(pciLinkUrl)){
    		lepay_img_pci.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_VIEW hands the link to whichever installed app handles that URL.
					Uri uri = Uri.parse(pciLinkUrl);
			    	 Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			    	 startActivity(intent);
					
				}
			});
    	}
    }


}
