/*
 * Holds a captcha response: status, error code, message, a nested URL holder, and the image Bitmap
 * with its captcha id, which CaptchaActivity reads.
 */
package com.letv.loginsdk.bean;

import android.graphics.Bitmap;

public class CaptchaBean implements LetvBaseBean {

    public int status;
    public String errorCode;
    public String message;
    public String responseType;
    public CaptchaInfo bean;
    public Bitmap bitmap;
    public String captchaId;

    public class CaptchaInfo {
        public String url;
    }
}
