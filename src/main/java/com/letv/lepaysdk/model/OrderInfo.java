/*
 * Builds an order model from JSON text. fromJson reads each top-level key into a string field
 * through its setter, then turns the "product" entry into a single Product2. The constructor is
 * private, so instances come only from fromJson; after that, the public getters and setters read
 * and overwrite the fields with no checks. Every field is a string, price included, so values are
 * kept exactly as text and are never converted to numbers here.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {

    /**
     * Log tag for the two error messages written while parsing.
     */
    public static final String TAG = "Orderinfo";
    private String price;
    /**
     * Null when the "product" entry is empty, holds an empty array or fails to parse; otherwise
     * built from the first array element only.
     */
    private Product2 product;
    private String username;
    private String shiptocity;
    private String shiptocountrycode;
    private String shiptoemail;
    private String shiptofirstname;
    private String shiptolastname;
    private String shiptophonenum;
    private String shiptostreet;
    private String shiptozip;
    private String token;
    private String currency;
    private String disLanguage;
    private String language;
    private String merchantOrderNo;
    private String lepayOrderNo;
    private String manageBindUrl;
    private String isContinuousmonth;
    private String businessId;
    private String userId;
    private String pciIcon;
    private String pciIcon2;
    private String nortonIcon;
    private String nortonIcon2;
    private String pciLinkUrl;

    /**
     * Returns null only when json is null or empty; any other input gives a non-null instance,
     * even when the text is not valid JSON. A missing key becomes an empty string, because
     * optString returns "" rather than null for an absent key.
     */
    public static OrderInfo fromJson(String json) {
        OrderInfo orderInfo = null;
        if (TextUtils.isEmpty(json)) {
            Log.e(TAG, "Json is Empty!");
        } else {
            // Created before parsing starts, so that a JSONException still leaves an object to
            // return.
            orderInfo = new OrderInfo();

            try {
                // If the text is not a JSON object this constructor throws, the catch below runs,
                // and the caller gets an instance whose fields are all still null.
                JSONObject object = new JSONObject(json);
                // All scalar fields are copied before the product is touched, so a malformed
                // "product" value cannot undo them; a failure there leaves these set and product
                // null.
                orderInfo.setPrice(object.optString("price"));
                orderInfo.setShiptocity(object.optString("shiptocity"));
                orderInfo.setShiptocountrycode(object.optString("shiptocountrycode"));
                orderInfo.setShiptoemail(object.optString("shiptoemail"));
                orderInfo.setShiptofirstname(object.optString("shiptofirstname"));
                orderInfo.setShiptolastname(object.optString("shiptolastname"));
                orderInfo.setShiptophonenum(object.optString("shiptophonenum"));
                orderInfo.setShiptostreet(object.optString("shiptostreet"));
                orderInfo.setShiptozip(object.optString("shiptozip"));
                orderInfo.setToken(object.optString("token"));
                orderInfo.setUsername(object.optString("username"));
                orderInfo.setCurrency(object.optString("currency"));
                orderInfo.setDisLanguage(object.optString("disLanguage"));
                orderInfo.setLanguage(object.optString("language"));
                orderInfo.setMerchantOrderNo(object.optString("merchantOrderNo"));
                orderInfo.setLepayOrderNo(object.optString("lepayOrderNo"));
                orderInfo.setManageBindUrl(object.optString("manageBindUrl"));
                orderInfo.setBusinessId(object.optString("businessId"));
                orderInfo.setUserId(object.optString("userId"));
                orderInfo.setIsContinuousmonth(object.optString("isContinuousmonth"));
                orderInfo.setNortonIcon(object.optString("nortonIcon"));
                orderInfo.setNortonIcon2(object.optString("nortonIcon2"));
                orderInfo.setPciIcon(object.optString("pciIcon"));
                orderInfo.setPciIcon2(object.optString("pciIcon2"));
                orderInfo.setPciLinkUrl(object.optString("pciLinkUrl"));

                // "product" holds a JSON array as a string; only its first entry is used
                String productJson = object.optString("product");
                if (TextUtils.isEmpty(productJson)) {
                    Log.e(TAG, "products is empty!");
                    orderInfo.setProduct(null);
                } else {
                    // Throws JSONException when the text is not a JSON array, for example an
                    // object in braces; the catch then leaves product at its default of null.
                    JSONArray array = new JSONArray(productJson);
                    if (array.length() == 0) {
                        // 数据有问题，是否需要走到错误码里面
                        orderInfo.setProduct(null);
                    } else {
                        // Entries after index 0 are ignored, so a three-item array yields only its
                        // first item as the product. getJSONObject throws if that entry is not an
                        // object, for example [5], which again ends in the catch with product
                        // null.
                        JSONObject productObject = array.getJSONObject(0);
                        Product2 product = new Product2();
                        product.setId(productObject.optString("id"));
                        product.setCategory(productObject.optString("category"));
                        product.setPrice(productObject.optString("price"));
                        product.setDesc(productObject.optString("desc"));
                        product.setName(productObject.optString("name"));
                        product.setQuantity(productObject.optString("quantity"));
                        product.setSku(productObject.optString("sku"));
                        product.setUrl(productObject.optString("url"));
                        // The image is read from the key "img1X1" and stored through setImg1.
                        product.setImg1(productObject.optString("img1X1"));
                        orderInfo.setProduct(product);
                    }
                }

            } catch (JSONException e) {
                // The exception is only printed. The method still returns orderInfo, so a partial
                // parse returns normally: the fields reached before the failure are set and the
                // rest stay null.
                e.printStackTrace();
            }
        }

        // Null only for null or empty input; otherwise a possibly partly filled instance.
        return orderInfo;
    }

    /**
     * Private, so code outside the class can get instances only through fromJson.
     */
    private OrderInfo() {

    }

    /**
     * Text exactly as it came from the JSON; an absent key gives an empty string, not null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Product2 getProduct() {
        return product;
    }

    /**
     * Accepts null; fromJson passes null when the product text is empty or the array has no
     * entries.
     */
    public void setProduct(Product2 product) {
        this.product = product;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShiptocity() {
        return shiptocity;
    }

    public void setShiptocity(String shiptocity) {
        this.shiptocity = shiptocity;
    }

    public String getShiptocountrycode() {
        return shiptocountrycode;
    }

    public void setShiptocountrycode(String shiptocountrycode) {
        this.shiptocountrycode = shiptocountrycode;
    }

    public String getShiptoemail() {
        return shiptoemail;
    }

    public void setShiptoemail(String shiptoemail) {
        this.shiptoemail = shiptoemail;
    }

    public String getShiptofirstname() {
        return shiptofirstname;
    }

    public void setShiptofirstname(String shiptofirstname) {
        this.shiptofirstname = shiptofirstname;
    }

    public String getShiptolastname() {
        return shiptolastname;
    }

    public void setShiptolastname(String shiptolastname) {
        this.shiptolastname = shiptolastname;
    }

    public String getShiptophonenum() {
        return shiptophonenum;
    }

    public void setShiptophonenum(String shiptophonenum) {
        this.shiptophonenum = shiptophonenum;
    }

    public String getShiptostreet() {
        return shiptostreet;
    }

    public void setShiptostreet(String shiptostreet) {
        this.shiptostreet = shiptostreet;
    }

    public String getShiptozip() {
        return shiptozip;
    }

    public void setShiptozip(String shiptozip) {
        this.shiptozip = shiptozip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisLanguage() {
        return disLanguage;
    }

    public void setDisLanguage(String disLanguage) {
        this.disLanguage = disLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    /**
     * Read from the "lepayOrderNo" key, separately from merchantOrderNo; the two are never
     * compared or linked here.
     */
    public String getLepayOrderNo() {
        return lepayOrderNo;
    }

    public void setLepayOrderNo(String lepayOrderNo) {
        this.lepayOrderNo = lepayOrderNo;
    }

    public String getManageBindUrl() {
        return manageBindUrl;
    }

    public void setManageBindUrl(String manageBindUrl) {
        this.manageBindUrl = manageBindUrl;
    }

    public String getIsContinuousmonth() {
        return isContinuousmonth;
    }

    /**
     * Held as a string, so any text from the JSON is kept, and nothing here checks that it is a
     * yes/no value.
     */
    public void setIsContinuousmonth(String isContinuousmonth) {
        this.isContinuousmonth = isContinuousmonth;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPciIcon() {
        return pciIcon;
    }

    public void setPciIcon(String pciIcon) {
        this.pciIcon = pciIcon;
    }

    public String getPciIcon2() {
        return pciIcon2;
    }

    public void setPciIcon2(String pciIcon2) {
        this.pciIcon2 = pciIcon2;
    }

    public String getNortonIcon() {
        return nortonIcon;
    }

    public void setNortonIcon(String nortonIcon) {
        this.nortonIcon = nortonIcon;
    }

    public String getNortonIcon2() {
        return nortonIcon2;
    }

    public void setNortonIcon2(String nortonIcon2) {
        this.nortonIcon2 = nortonIcon2;
    }

    public String getPciLinkUrl() {
        return pciLinkUrl;
    }

    /**
     * Like every setter in this class, it stores the value as given, null included, and can
     * overwrite what fromJson parsed.
     */
    public void setPciLinkUrl(String pciLinkUrl) {
        this.pciLinkUrl = pciLinkUrl;
    }


}
