/*
 * Shared constants for the login flow: request codes, preference keys, action names, server result
 * codes and timing values; CAPTCHA_INVALID alone among the result codes is a String, so it has to
 * be compared as text.
 */
package com.zenromex.login.network;

public class Constant {
    public static final int LOGIN_REQUEST_CODE = 2;
    public static final int RESEND_TIME_INTERVAL = 1000;
    public static final String LOGIN_USER = "LOGIN_CUR_USER";
    public static final String SERVICE_DATA = "SERVICE_DATA";
    public static final String COUNTRIES = "COUNTRIES";
    public static final String USERS = "USERS";
    public static final String REGISTER_ACTION = "reg";
    public static final String RESET_ACTION = "resetpwd";
    public static final int QR_CODE_SUCCEED = 0;

    // 获取验证码频率过高，需要弹出图形验证码
    public static final int LOGIN_CAPTCHA = 1035;
    public static final int QR_CODE_EXPIRE = 1101;
    // 修改密码时口令出错或者提交的token失效
    public static final int CHANGE_PWD_TOKEN_EXPIRE = 1020;
    // 图形验证码校验错误
    public static final String CAPTCHA_INVALID = "1048";

    //每隔2s向服务器发送请求，请求当前二维码状态
    public static final int QR_CODE_SCAN_INTERVAL = 2 * 1000;

}
