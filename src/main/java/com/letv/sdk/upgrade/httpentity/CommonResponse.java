/*
 * A generic wrapper whose type parameter T gives the type of the data member, so one class serves
 * any reply type. code and msg describe the call's outcome, and data holds the payload.
 */
package com.letv.sdk.upgrade.httpentity;

import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;

/**
 * 接口返回的公共外层: {"code": ..., "msg": ..., "data": {...}}
 */
public class CommonResponse<T> extends LetvHttpBaseBean {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
