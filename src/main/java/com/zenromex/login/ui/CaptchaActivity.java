/*
 * Shows an image captcha fetched from the login SDK and hands the typed text back to its caller.
 * confirm returns RESULT_OK with the extras "picCode" and "captchaId". cancel finishes with no
 * result, which ActivateAccountFragment treats as nothing to do.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenromex.login.network.CaptchaBean;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ResponseFailureState;

public class CaptchaActivity extends Activity {

    private EditText etInput;
    /**
     * Set only by a successful captcha fetch; if confirm runs before one arrives, the returned
     * captchaId extra is null.
     */
    private String captchaId = null;
    private ImageView ivIcon;

    public static Intent newIntent(Context context) {
        return new Intent(context, CaptchaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.captcha_activity);
        etInput = (EditText) findViewById(R.id.et_input);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        refreshCaptcha(ivIcon);
    }

    /**
     * The view must be an ImageView, since the success callback casts it; when offline, the input
     * and the current image are left as they were.
     */
    public void refreshCaptcha(final View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastNetUnavailable(this);
            return;
        }
        etInput.requestFocus();
        etInput.setText("");
        LoginSdkFactory.getLoginSdk().getCaptcha(new IZenroMexLoginSdkResponse<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean bean) {
                ((ImageView) view).setImageBitmap(bean.getBitmap());
                // Stored together with the image, so the id sent back belongs to the picture last
                // shown.
                captchaId = bean.getCaptchaId();
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean stringResponseBo) {

            }
        });
    }

    public void confirm(View view) {
        String input = etInput.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("picCode", input);
        intent.putExtra("captchaId", captchaId);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Finishing without setResult leaves the default RESULT_CANCELED with no data.
     */
    public void cancel(View view) {
        finish();
    }
}
