/*
 * Serializable, read-only result holding the server's result code and a welfare code with its
 * expiry, description, conversion text and expired flag; every String defaults to "" and no field
 * has a setter.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PresentFinishModel implements Serializable{
    /**
     * Read through isFinishResult and never consulted by isFinishSuccess.
     */
    private boolean finishResult = false;
    private String result = ""; // 服务端返回值
    private String code = ""; // 福利码
    private String code_expired = ""; // 福利码有效截止时间
    private String conversion_url = ""; // 兑换说明
    private String code_desc = ""; // 福利码描述
    private String isExpired = ""; // 该福利码是否失效

    public String getCode_desc() {
        return code_desc;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public boolean isFinishResult() {
        return finishResult;
    }

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getCode_expired() {
        return code_expired;
    }

    public String getConversion_url() {
        return conversion_url;
    }
    /**
     * Success is decided only from result: "0" or "3" gives true, anything else, including "" or
     * null, gives false, whatever finishResult holds.
     */
    public boolean isFinishSuccess(){
        return "0".equals(result)||"3".equals(result);
    }
    @Override
    public String toString() {
        return "finishResult : " + finishResult + "," +
                "result : " + result + "," +
                "code : " + code + "," +
                "code_expired : " + code_expired + "," +
                "conversion_url : " + conversion_url + "," +
                "code_desc : " + code_desc + "," +
                "isExpired : " + isExpired + ",";
    }
}
