/*
 * Holds one payment order as parsed from a server JSON object by fromJsonObject, plus values such
 * as token, user name, language, locale, merchant number and renewal flag that the parser never
 * reads and callers set afterwards. Pay modes and installment entries are built by
 * Paymodes.fromJsonObject and HbModel.fromJsonObject. Skin colors live in one static CacheMap
 * seeded with default color strings; parsing any order writes its "skin" values into that same
 * map, so they are shared by every instance and stay in effect for later orders.
 */
package com.letv.lepaysdk.model;

import com.letv.lepaysdk.utils.CacheMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so Java serialization skips it and every TradeInfo, including a deserialized one,
     * sees whatever this process last stored; values are Android "#AARRGGBB" strings, e.g.
     * "#1A000000" is black at alpha 0x1A.
     */
    private static CacheMap skinMaps = new CacheMap();

    static {
        skinMaps.put("mainBackColor", "");
        skinMaps.put("topBar", "#00000000");
        skinMaps.put("orderBar", "#1A000000");
        skinMaps.put("leftDefult", "#1A000000");
        skinMaps.put("leftSelected", "#FFFFFFFF");
        skinMaps.put("textselected", "#FF049FEF");
        skinMaps.put("quickButtonBack", "#1A000000");
        skinMaps.put("fqDefault", "#1A000000");
        skinMaps.put("fqDefaultLump", "#33000000");
        skinMaps.put("fqSelected", "#FF049FEF");
        skinMaps.put("fqSelectdLump", "#FFF27F22");
        skinMaps.put("fqCircularBack", "#33000000");
        skinMaps.put("fqCircularBack2", "#FFBB6B2A");
        skinMaps.put("fqPriceBack", "#4D000000");
        skinMaps.put("buttonBack", "#FF3C3C3C");
        skinMaps.put("buttonSelectBack", "#FF009CEE");
        skinMaps.put("fqReselectBack", "#FF000000");
        skinMaps.put("textDefault", "#FFD8D8D8");
        skinMaps.put("fqBackMIAN", "#FF049FEF");
        skinMaps.put("buttonSelectText", "#FFFFFFFF");
        skinMaps.put("fqSelectQI", "#FF222222");
        skinMaps.put("fqDefaultQI", "#FF222222");
        skinMaps.put("fqPriceText", "#FF878787");
        skinMaps.put("orderNoColor", "#80D1D1D1");
        skinMaps.put("priceColor", "#FFFFFFFF");
        skinMaps.put("quickpayColor", "#FFFFFFFF");
        skinMaps.put("contentBackColor", "#80D1D1D1");
        skinMaps.put("paytypeSubColor", "#FF939393");
        skinMaps.put("orderExpireColor", "#FF939393");
        skinMaps.put("tipsTextColor", "#FF939393");
        skinMaps.put("paytypeColor", "#FFD8D8D8");
        skinMaps.put("priceNoColor", "#FFFD8608");
        skinMaps.put("textContent", "#FFFFFFFF");
        skinMaps.put("fqDefaultNo", "#FFBB6B2A");
        skinMaps.put("colorTransparent", "#00000000");
        skinMaps.put("etDefaultBgColor", "#1A000000");
    }

    /**
     * Kept as the raw JSON string; no numeric parsing or formatting is done here.
     */
    private String price;

    /**
     * 交易号
     */
    private String lepay_order_no;

    /**
     * 商户业务号
     */
    private String merchant_business_id;

    /**
     * 签名信息
     */
    private String sign;

    /**
     * 订单状态
     */
    private int orderstatus;

    private String product_urls;

    /**
     * 支付方式
     */
    private List<Paymodes> paylist = new ArrayList<Paymodes>();

    /**
     * 花呗分期信息
     */
    private List<HbModel> hb = new ArrayList<HbModel>();

    /**
     * 查询支付状态 签名
     */
    private String querySign;

    /**
     * 商户号
     */
    private String merchant_no;

    /**
     * 语言
     */
    private String language;

    /**
     * Not read by fromJsonObject; only setLocale fills it.
     */
    private String locale;

    /**
     * 是否自动续费
     */
    private String isContinuousmonth;

    public String getIsContinuousmonth() {
        return isContinuousmonth;
    }

    public void setIsContinuousmonth(String isContinuousmonth) {
        this.isContinuousmonth = isContinuousmonth;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLepay_order_no() {
        return lepay_order_no;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }

    public String getMerchant_business_id() {
        return merchant_business_id;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Returns the live list, so changes made by the caller show in this object and its toString.
     */
    public List<Paymodes> getPaylist() {
        return paylist;
    }

    public List<HbModel> getHb() {
        return hb;
    }

    public void setHb(List<HbModel> hb) {
        this.hb = hb;
    }

    public void setPaylist(List<Paymodes> paylist) {
        this.paylist = paylist;
    }

    public String getProduct_urls() {
        return product_urls;
    }

    public void setProduct_urls(String product_urls) {
        this.product_urls = product_urls;
    }

    public String getQuerySign() {
        return querySign;
    }

    public void setQuerySign(String querySign) {
        this.querySign = querySign;
    }

    /**
     * Returns the shared static map itself, so a put through any instance changes the colors seen
     * by all of them.
     */
    public Map<String, String> getSkinMaps() {
        return skinMaps;
    }

    /**
     * All of these except token and user_name are filled by fromJsonObject.
     */
    private String top_left_icon;
    private String token;
    private String user_name;

    private String currency_symbol;
    private String validate_phone;
    private String sign2;
    private String company_order_no;
    private String userid;

    /**
     * Missing string keys become "" and a missing "orderstatus" becomes 0 through the opt* calls,
     * so fields are empty rather than null; e.g. {"price":"9.90"} gives price "9.90",
     * lepay_order_no "", orderstatus 0 and empty lists. A null object throws NullPointerException
     * on the first call.
     */
    public static TradeInfo fromJsonObject(JSONObject object) {
        TradeInfo info = new TradeInfo();

        info.price = object.optString("price");
        info.lepay_order_no = object.optString("lepay_order_no");
        info.merchant_business_id = object.optString("merchant_business_id");
        info.sign = object.optString("sign");
        info.orderstatus = object.optInt("orderstatus");
        info.product_urls = object.optString("product_urls");
        info.bindStyle = object.optString("bindStyle");

        // Entries are converted one by one in array order; a missing "paylist" leaves the list
        // empty.
        JSONArray array = object.optJSONArray("paylist");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                info.paylist.add(Paymodes.fromJsonObject(jo));
            }
        }

        //花呗分期
        JSONArray ar3 = object.optJSONArray("hb");
        if (ar3 != null) {
            for (int x = 0; x < ar3.length(); x++) {
                JSONObject jo = ar3.optJSONObject(x);
                info.hb.add(HbModel.fromJsonObject(jo));
            }
        }

        // Each plain skin key overwrites its default in the shared map, while the "ext" key holds
        // a nested object whose pairs are all copied in too; e.g.
        // {"topBar":"#FF000000","ext":{"x":"#FF111111"}} sets both "topBar" and "x".
        JSONObject obj = object.optJSONObject("skin");
        if (obj != null && obj.length() > 0) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives a nested object back as its JSON text, which is why "ext" can be
                // re-parsed below whether it arrives as an object or as a JSON string.
                String va = obj.optString(key);
                if (key.equals("ext")) {
                    try {
                        JSONObject oo = new JSONObject(va);
                        Iterator<String> iterator = oo.keys();
                        while (iterator.hasNext()) {
                            String nextKey = iterator.next();
                            String _v = oo.optString(nextKey);
                            info.getSkinMaps().put(nextKey, _v);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same shared map that info.getSkinMaps() returns, so both branches write to
                    // one place.
                    skinMaps.put(key, va);
                }
            }
        }

        // The remaining scalar fields are copied as strings, so absent ones become "";
        // pollingTimer and refreshTimer are left for the reader to convert.
        info.currency_symbol = object.optString("currency_symbol");

        info.validate_phone = object.optString("validate_phone");
        info.sign2 = object.optString("sign2");
        info.top_left_icon = object.optString("top_left_icon");
        info.querySign = object.optString("querySign");
        info.company_order_no = object.optString("company_order_no");
        info.userid = object.optString("userid");

        info.pollingTimer = object.optString("pollingTimer");
        info.refreshTimer = object.optString("refreshTimer");
        info.unionqr = object.optString("unionqr");
        return info;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }


    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    /**
     * Covers the basic order fields and each pay mode's own toString; hb, the skin map, bindStyle,
     * token, user name and every field parsed after the skin block are left out.
     */
    @Override
    public String toString() {
        return "TradeInfo{" +
                "tradeKey='" + 39 +
                ", price='" + price + '\'' +
                ", lepay_order_no='" + lepay_order_no + '\'' +
                ", merchant_business_id='" + merchant_business_id + '\'' +
                ", sign='" + sign + '\'' +
                ", product_urls='" + product_urls + '\'' +
                ", orderstatus=" + orderstatus +
                ", paylist=" + paylist +
                ", merchant_no='" + merchant_no + '\'' +
                ", language='" + language + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }

    public String getTop_left_icon() {
        return top_left_icon;
    }

    public void setTop_left_icon(String top_left_icon) {
        this.top_left_icon = top_left_icon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getValidate_phone() {
        return validate_phone;
    }

    public void setValidate_phone(String validate_phone) {
        this.validate_phone = validate_phone;
    }

    public String getSign2() {
        return sign2;
    }

    public void setSign2(String sign2) {
        this.sign2 = sign2;
    }

    public String getCompany_order_no() {
        return company_order_no;
    }

    public void setCompany_order_no(String company_order_no) {
        this.company_order_no = company_order_no;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Names for caller-supplied values; fromJsonObject reads none of them, and user_id_key is
     * "user_id" while the parser reads "userid".
     */
    public static final String token_key = "token";
    public static final String user_name_key = "user_name";
    public static final String user_id_key = "user_id";
    public static final String isContinuousmonth_key = "isContinuousmonth";
    public static final String locale_key = "locale";
    public static final String language_key = "language";


    /**
     * Filled by fromJsonObject from "bindStyle", ahead of the list parsing.
     */
    private String bindStyle;

    public String getBindStyle() {
        return bindStyle;
    }

    public void setBindStyle(String bindStyle) {
        this.bindStyle = bindStyle;
    }

    private String pollingTimer;

    public String getPollingTimer() {
        return pollingTimer;
    }

    public void setPollingTimer(String pollingTimer) {
        this.pollingTimer = pollingTimer;
    }

    private String refreshTimer;

    public String getRefreshTimer() {
        return refreshTimer;
    }

    public void setRefreshTimer(String refreshTimer) {
        this.refreshTimer = refreshTimer;
    }

    /**
     * Raw "unionqr" string from the order JSON, "" when absent.
     */
    private String unionqr;

    public String getUnionqr() {
        return unionqr;
    }

    public void setUnionqr(String unionqr) {
        this.unionqr = unionqr;
    }
}
