/*
 * Holds one order record as a flat set of fields with getters and setters; no method derives,
 * validates or converts a value, so each getter returns exactly what was stored or the field
 * default. Amounts use three numeric types, durations and flags are plain ints, and toString
 * renders a subset of the fields for logging. A few fields have a getter but no setter, so they
 * keep their defaults unless something writes the field directly.
 */
package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;

public class RecordModel implements Serializable {
    //订单平台
    private int platform;

    /**
     * The three time stamps are longs with no unit fixed by this class; each stays 0 until set,
     * and only createTime has a setter.
     */
    private long createTime;

    /**
     * userIp is a plain String; no address format is checked.
     */
    private String userIp;

    private long cancelTime;

    private long payTime;


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;

    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public double getPayable() {
        return payable;
    }

    public void setPayable(double payable) {
        this.payable = payable;
    }

    /**
     * payable is a double, payPrice a float, sellingPrice a double and subscribePrice an int, so
     * code that compares or sums these amounts mixes types; a float keeps only about seven
     * significant digits, so 0.1f read through getPayPrice and widened to double gives
     * 0.10000000149011612.
     */
    private double payable;

    public float getPayPrice() {
        return payPrice;
    }

    /**
     * payPrice has no setter, so it remains 0.0 unless the field is filled directly.
     */
    private float payPrice;

    /**
     * productDuration and productDurationType are separate ints; this class never combines them
     * into a length of time, so callers must read both.
     */
    private int productDuration;

    public int getProductDuration() {
        return productDuration;
    }

    public void setProductDuration(int productDuration) {
        this.productDuration = productDuration;
    }

    private int productDurationType;

    /**
     * Read through isExpire() and with no setter, so it stays false unless the field is written
     * directly.
     */
    private boolean isExpire;

    /**
     * Unlike the other String fields, which start as null, orderName starts as an empty string,
     * though setOrderName(null) can still store null.
     */
    private String orderName = "";

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    //标记订单类型
    private int orderFlag;

    private String orderDesc;

    private String orderVersion;

    private int activityId;

    private int deviceType;
    //买家id
    private int userId;

    /**
     * businessId, orderid, payOrderid and outTradeNo are four separate String identifiers; none is
     * derived from another, so each must be set on its own.
     */
    private String businessId;

    private String coupon;

    /**
     * deductions is an int while coupon is a String; nothing here links them or subtracts
     * deductions from any price.
     */
    private int deductions;

    private int presentChannel;

    private String cpsId;

    public int getPresentChannel() {
        return presentChannel;
    }

    public void setPresentChannel(int presentChannel) {
        this.presentChannel = presentChannel;
    }

    /**
     * packageId, subscribePackageId, appProductId and productId are distinct String ids; the class
     * never derives one from another.
     */
    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    private String packageId;

    private String outTradeNo;

    private String appProductId;

    public String getAppProductId() {
        return appProductId;
    }

    public void setAppProductId(String appProductId) {
        this.appProductId = appProductId;
    }

    //是否续费
    private int isRenew;

    /**
     * productSubtype, productType and the flags around them, isRenew, logisticsStatus, status and
     * isRefund, are raw ints rather than booleans or enums, so whatever number is supplied is
     * stored unchecked and each defaults to 0.
     */
    private int productSubtype;

    //物流信息
    private int logisticsStatus;
    //订单状态
    private int status;
    //退款状态
    private int isRefund;

    private int productType;

    /**
     * terminal and device are Strings while deviceType is an int; all three are stored separately
     * and never reconciled.
     */
    private String terminal;

    private int subscribePrice;

    private int payChannel;

    private String payOrderid;

    private String subscribePackageId;

    private int country;

    /**
     * tax is an int and taxCode a String, each set on its own.
     */
    private int tax;

    private String device;

    private String taxCode;

    private String orderid;

    private String productId;

    private double sellingPrice;

    private String productName;

    public String getCpsId() {
        return cpsId;
    }

    public void setCpsId(String cpsId) {
        this.cpsId = cpsId;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayOrderid() {
        return payOrderid;
    }

    public void setPayOrderid(String payOrderid) {
        this.payOrderid = payOrderid;
    }

    public int getSubscribePrice() {
        return subscribePrice;
    }

    public void setSubscribePrice(int subscribePrice) {
        this.subscribePrice = subscribePrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderVersion() {
        return orderVersion;
    }

    public void setOrderVersion(String orderVersion) {
        this.orderVersion = orderVersion;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public int getProductSubtype() {
        return productSubtype;
    }

    public void setProductSubtype(int productSubtype) {
        this.productSubtype = productSubtype;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(int logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getDeductions() {
        return deductions;
    }

    public void setDeductions(int deductions) {
        this.deductions = deductions;
    }

    public int getProductDurationType() {
        return productDurationType;
    }

    public void setProductDurationType(int productDurationType) {
        this.productDurationType = productDurationType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getSubscribePackageId() {
        return subscribePackageId;
    }

    public void setSubscribePackageId(String subscribePackageId) {
        this.subscribePackageId = subscribePackageId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    /**
     * Bean-style getter for the isExpire field; bean introspection sees a read-only property named
     * expire, since there is no setter.
     */
    public boolean isExpire() {
        return isExpire;
    }



    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }


    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * Builds a log string from a subset of fields, leaving out for example coupon, deductions,
     * cpsId, tax, taxCode, businessId and outTradeNo, so a new field shows up here only if it is
     * added to this concatenation; null Strings print as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "RecordModel{" +
                "platform=" + platform +
                ", createTime=" + createTime +
                ", userIp=" + userIp +
                ", cancelTime=" + cancelTime +
                ", payTime=" + payTime +
                ", isExpire=" + isExpire +
                ", payPrice=" + payPrice +
                ", productDuration='" + productDuration + '\'' +
                ", productDurationType='" + productDurationType + '\'' +
                ", orderName='" + orderName + '\'' +
                ", packageId=" + packageId +
                ", payChannel=" + payChannel +
                ", isRenew=" + isRenew +
                ", status=" + status +
                ", productSubtype='" + productSubtype + '\'' +
                ", subscribePackageId=" + subscribePackageId +
                ", payChannel=" + payChannel +
                ", userId='" + userId + '\'' +
                ", userIp='" + userIp + '\'' +
                "country" + country +
                "productId" + productId +
                "productType" + productType +
                "sellingPrice" + sellingPrice +
                "deviceType" + deviceType +
                "device" + device +
                "orderid" + orderid +
                "payOrderid" + payOrderid +
                "productName" + productName +
                '}';
    }
    /**
     * payTime, like cancelTime, has no setter in this class and reads 0 until its field is
     * written.
     */
    public long getPayTime() {
        return payTime;
    }
}
