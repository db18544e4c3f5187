/*
 * Signs in by QR code. It fetches a code from the login SDK, draws it, and then polls checkQRCode
 * with the code's guid. On success the account is cached, set as the login user, passed to the
 * static scanCallback, and the activity finishes with RESULT_OK. An expired code triggers a fresh
 * fetch. Other answers and request failures poll again after Constant.QR_CODE_SCAN_INTERVAL, and
 * fetch failures retry after two seconds. The isDestroy flag, set in onDestroy, stops the
 * rescheduling, while a missing network stops the loop with a toast and no retry.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zenromex.login.network.Constant;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LetvUtils;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ObtainCodeBean;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.ScanCodeBean;
import com.zenromex.login.network.UserBean;

/*
 *
 * 二维码登陆页面
 */
public class QrCodeActivity extends Activity {
    /**
     * Only ever told of success. It is set through setScanCallback, and when it is null nobody is
     * notified.
     */
    private static IZenroMexLoginSdkResponse<UserBean> scanCallback = null;
    /**
     * Checked before each reschedule so the polling loop stops once the activity is gone.
     */
    private boolean isDestroy;
    /**
     * Created in onCreate, so the delayed retries are posted to the main thread's queue.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_activity);

        handler = new Handler();

        ImageView qrOdePic = (ImageView) findViewById(R.id.qr_ode);
        obtainCode(QrCodeActivity.this, qrOdePic);
    }

    /**
     * If there is no network, a toast is shown and the loop ends here. On success the code text is
     * drawn at 370 dp, converted to pixels, in black.
     */
    private void obtainCode(final Context context, final ImageView qrOdePic) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showToastNetUnavailable(context);
            return;
        }
        LoginSdkFactory.getLoginSdk().obtainCode(new IZenroMexLoginSdkResponse<ObtainCodeBean>() {
            @Override
            public void onSuccess(final ObtainCodeBean bean) {
                UITools.encodeQRCode(bean.getQrText(), LetvUtils.dp2px(context, 370), Color.BLACK, null, new UITools.Delegate() {
                    @Override
                    public void onEncodeQRCodeSuccess(Bitmap bitmap) {
                        qrOdePic.setImageBitmap(bitmap);

                        // Polling starts only after the bitmap is shown, so the guid being checked
                        // belongs to the code on screen.
                        scanCode(bean, qrOdePic);
                    }

                    @Override
                    public void onEncodeQRCodeFailure() {
                    }
                });
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean serverError) {
                // 延时两秒再获取二维码
                if (!isDestroy) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            obtainCode(context, qrOdePic);
                        }
                    }, 2 * 1000L);
                }
            }
        });
    }

    /**
     * One round of the status check. Each answer decides whether to finish, fetch a new code, or
     * poll again.
     */
    private void scanCode(final ObtainCodeBean bean, final ImageView qrOdePic) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToastNetUnavailable(this);
            return;
        }
        final Context context = this;

        LoginSdkFactory.getLoginSdk().checkQRCode(bean.getGuid(), new IZenroMexLoginSdkResponse<ScanCodeBean>() {
            @Override
            public void onSuccess(ScanCodeBean result) {
                if (!isDestroy) {
                    if (result == null) {
                        // A null result polls again at once, without the interval delay.
                        scanCode(bean, qrOdePic);
                        return;
                    }

                    // 错误码为0表示登陆成功，返回到前一个页面
                    if (result.getResponseErrorCode() == Constant.QR_CODE_SUCCEED) {
                        // The account is cached before it is made the login user. Both happen
                        // before the callback and the finish.
                        UserBean userBean = result.toUserBean();
                        LoginSdkFactory.getLoginSdk().addCachedUser(userBean);
                        LoginSdkFactory.getLoginSdk().setLoginUser(userBean);

                        ToastUtil.showToast(context, getResources().getString(R.string.login_succeed));

                        Intent intent = getIntent();
                        if (intent != null && "ChangePwdActivity".equals(intent.getStringExtra("from"))) {
                            startActivity(ChangePwdActivity.newIntent(context, ChangePwdActivity.getChangePwdCallback()));
                        }

                        if (scanCallback != null) {
                            scanCallback.onSuccess(userBean);
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else if (Constant.QR_CODE_EXPIRE == result.getResponseErrorCode()) {
                        // The old guid is dropped and polling carries on with the new code once it
                        // has been drawn.
                        obtainCode(context, qrOdePic);
                    } else {
                        // 延时两秒再发起上述请求
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanCode(bean, qrOdePic);
                            }
                        }, Constant.QR_CODE_SCAN_INTERVAL);
                    }

                }
            }

            @Override
            public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean serverError) {
                // Request failures retry after two seconds, but only while the activity is not
                // destroyed.
                if (!isDestroy) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanCode(bean, qrOdePic);
                        }
                    }, Constant.QR_CODE_SCAN_INTERVAL);
                }
            }
        });
    }

    /**
     * from is compared with "ChangePwdActivity" after a successful scan to decide whether to
     * reopen that screen.
     */
    public static Intent newIntent(Context context, String from) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests already in flight may still answer. The checkQRCode callbacks and the
        // fetch-failure path test this flag before scheduling another round.
        this.isDestroy = true;
    }

    /**
     * Static, so it persists across instances until it is replaced.
     */
    public static void setScanCallback(IZenroMexLoginSdkResponse<UserBean> respone) {
        QrCodeActivity.scanCallback = respone;
    }

}
