/*
 * Holds two separate order lists: data, with a getter and setter, and rows, which has only a
 * getter and stays null unless its field is written directly.
 */
package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 *
 * 订单记录
 *
 */
public class PayRecordListModel implements Serializable{

    private List<PayRecordModel> data;

    public List<RecordModel> getRows() {
        return rows;
    }

    // 全部订单
    private List<RecordModel> rows;

    public List<PayRecordModel> getData() {
        return data;
    }

    public void setData(List<PayRecordModel> data) {
        this.data = data;
    }
}
