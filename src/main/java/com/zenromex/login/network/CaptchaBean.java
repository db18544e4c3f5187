/*
 * Holds a captcha's URL in a nested Bean, alongside a Bitmap and a captcha id. The nested Bean is
 * created with the object and never replaced, so getUrl and setUrl always have it.
 */
package com.zenromex.login.network;

import android.graphics.Bitmap;

/**
 * 验证码
 */
public class CaptchaBean extends LetvResponseBaseBean {
    private Bean bean = new Bean();
    private Bitmap bitmap;
    private String captchaId;

    static class Bean {
        private String url;

    }

    public String getUrl() {
        return bean.url;
    }

    public void setUrl(String url) {
        bean.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
