/*
 * Holds the state of one purchase as plain mutable fields with unchecked getters and setters. The
 * fields fall into groups that are reset separately. clearProduct empties the values copied from a
 * product but keeps the product reference, and clearOrder empties the server results. Neither
 * touches the pay type, payment source, priorities or order state.
 */
package com.ralreren.pay.model;

/**
 * The order being paid: the product it was made from, the values copied from that product, the
 * pay type and source, and what the servers returned for it (order id, present, state).
 */
public class Order {

    /**
     * setProduct only stores the reference, and the copied fields below are filled by their own
     * setters. After a product change they keep the old values until clearProduct or those setters
     * run.
     */
    private Product product;
    private PayConstants.PayType payType;
    private String paymentSource;
    private String packagePriority;
    private String channelPriority;
    /**
     * Starts at PayConstants.STATE_DEFAULT and changes only through setOrderState; neither clear
     * method resets it.
     */
    private int orderState = PayConstants.STATE_DEFAULT;

    private String orderName;
    /**
     * Prices are floats, and clearProduct resets them to 0 rather than to a missing value, so a
     * cleared order reads as costing 0.
     */
    private float currentPrice;
    private float finalPrice;
    private String orderImg;
    private String packageId;
    private String packageName;
    private String packageDesc;
    private String actAlias;
    /**
     * Kept as text, and null before it is set or after clearProduct.
     */
    private String isSubscribe;

    private String orderId;
    /**
     * havePresent, skuId and phone are cleared together with the order id, so a new attempt does
     * not inherit an earlier attempt's gift or phone.
     */
    private boolean havePresent;
    private String skuId;
    private String phone;

    /**
     * Forgets the values copied from the product; the product itself stays.
     */
    public void clearProduct() {
        // Each field goes back to its initial value, so a cleared Order reads like a new one in
        // these fields; the product field stays set.
        orderName = null;
        currentPrice = 0f;
        finalPrice = 0f;
        orderImg = null;
        packageId = null;
        packageName = null;
        packageDesc = null;
        actAlias = null;
        isSubscribe = null;
    }

    /**
     * Forgets what an earlier pay attempt left: the order id, the present and its SKU, the phone.
     */
    public void clearOrder() {
        // Resets to the field defaults, nulls for the texts and false for havePresent, which are
        // the values a new Order starts with.
        orderId = null;
        havePresent = false;
        skuId = null;
        phone = null;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public PayConstants.PayType getPayType() {
        return payType;
    }

    public void setPayType(PayConstants.PayType payType) {
        this.payType = payType;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public String getPackagePriority() {
        return packagePriority;
    }

    public void setPackagePriority(String packagePriority) {
        this.packagePriority = packagePriority;
    }

    public String getChannelPriority() {
        return channelPriority;
    }

    public void setChannelPriority(String channelPriority) {
        this.channelPriority = channelPriority;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getActAlias() {
        return actAlias;
    }

    public void setActAlias(String actAlias) {
        this.actAlias = actAlias;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isHavePresent() {
        return havePresent;
    }

    public void setHavePresent(boolean havePresent) {
        this.havePresent = havePresent;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
