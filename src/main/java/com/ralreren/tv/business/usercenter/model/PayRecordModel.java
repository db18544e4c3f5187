package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;

/**
 * A purchase of the pay records page. status: 0 unpaid, 1 paid, 2 to 4 refunded; the times are
 * epoch milliseconds; days is the membership length bought.
 */
public class PayRecordModel implements Serializable {

    private String orderId;
    private int status;
    /**
     * money is a double, so sums over several records can carry rounding error; format it before
     * showing.
     */
    private double money;
    private int days;
    private boolean isExpire;
    /**
     * These are epoch milliseconds, unlike PlayRecord's seconds, so convert by 1000 before mixing
     * the two.
     */
    private long createTime;
    private long cancelTime;
    private long payTime;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public int getDays() {
        return days;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public long getPayTime() {
        return payTime;
    }
}
