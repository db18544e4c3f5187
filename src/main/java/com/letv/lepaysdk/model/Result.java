/*
 * Turns a JSON reply object into public fields through fromJsonObject, and prints them in
 * toString.
 */
package com.letv.lepaysdk.model;

import org.json.JSONObject;

public class Result {
    /**
     * -1 remains only for a Result made directly with new Result(); fromJsonObject stores optInt's
     * 0 when "code" is absent.
     */
    public int code = -1;
    public int errorcode;
    public String msg;
    public String data = new String();
    public String errorKey;
    public String businessId;

    /**
     * Holds the key names "msg" and "errorcode", the same keys fromJsonObject reads; these fields
     * are not final.
     */
    public static class ErrorKeys {
        public static String errormsg = "msg";
        public static String errorcode = "errorcode";
    }

    /**
     * object must be non-null; absent keys give 0 or an empty string.
     */
    public static Result fromJsonObject(JSONObject object) {
        Result result = new Result();
        result.code = object.optInt("code");
        result.errorcode = object.optInt("errorcode");
        result.msg = object.optString("msg");
        result.data = object.optString("data");
        result.errorKey = object.optString("errorKey");
        result.businessId = object.optString("businessId");
        return result;
    }

    @Override
    public String toString() {

        // msg is printed under the label errormsg.
        return "Result [code=" + this.code + ",errorcode=" + errorcode + " ,errormsg=" + this.msg
                + ",data=" + this.data + ",errorKey=" + this.errorKey + ",businessId=" + this.businessId+"]";
    }

}
