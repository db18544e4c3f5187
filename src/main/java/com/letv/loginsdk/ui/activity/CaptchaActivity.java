/*
 * Shows an image captcha and returns the typed answer to the calling activity. onCreate loads a
 * first image through refreshCaptcha, whose callback also records captchaId. confirm packs the
 * typed text as picCode and the id as captchaId into a RESULT_OK intent, while cancel closes the
 * screen without setting any result.
 */
package com.letv.loginsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.letv.loginsdk.LoginSdk;
import com.letv.loginsdk.b.Callback;
import com.letv.loginsdk.bean.CaptchaBean;
import com.letv.loginsdk.ui.R;
import com.letv.loginsdk.ui.b.NetworkUtils;
import com.letv.loginsdk.ui.b.ToastUtils;

public class CaptchaActivity extends Activity {

    private EditText etInput;
    private ImageView ivIcon;
    /**
     * Stays null until a captcha load succeeds, so a confirm before that sends a null captchaId
     * extra.
     */
    private String captchaId = null;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, CaptchaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captcha_activity);
        etInput = (EditText) findViewById(R.id.et_input);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        refreshCaptcha(ivIcon);
    }

    /**
     * The View argument must be an ImageView, because onSuccess casts it. With no network, only a
     * toast is shown and the old image and text stay.
     */
    public void refreshCaptcha(final View view) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastNetUnavailable();
        } else {
            // The old answer is cleared before the new image is requested, because that text was
            // typed for the previous captcha.
            etInput.requestFocus();
            etInput.setText("");
            LoginSdk.getPictureCode(new Callback<CaptchaBean>() {
                @Override
                public void onSuccess(CaptchaBean bean) {
                    ImageView iv = (ImageView) view;
                    iv.setImageBitmap(bean.bitmap);
                    captchaId = bean.captchaId;
                }

                // A failed load is ignored, so the previous image and captchaId stay in place.
                @Override
                public void onFailure(Throwable e) {
                }
            });
        }
    }

    public void confirm(View view) {
        String captcha = etInput.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("picCode", captcha);
        intent.putExtra("captchaId", captchaId);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    public void cancel(View view) {
        // Finishing without setResult gives the caller RESULT_CANCELED and no data.
        finish();
    }
}
