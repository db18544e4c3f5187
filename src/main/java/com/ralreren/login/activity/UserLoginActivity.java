/*
 * Runs the sign-in screen with four tabs: QR-code login, account-and-password login, a
 * registration QR code and a password-recovery QR code; switchTab shows one page and hides the
 * rest. QR login asks the login SDK for a code, draws it, stores it in currentCode and polls its
 * scan state, and polling for an older code stops once a newer code replaces currentCode or the
 * activity is destroyed. Account login validates the two fields and sends them to the SDK. Either
 * success fills a UserInfo, writes it through LoginStore and the login delegate and notifies
 * observers; this activity is one of them and finishes once the user is logged in.
 */
package com.ralreren.login.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.zenromex.login.network.Constant;
import com.zenromex.login.network.IZenroMexLoginSdkResponse;
import com.zenromex.login.network.ZenroMexServerErrorBean;
import com.zenromex.login.network.LetvBaseBean;
import com.zenromex.login.network.LetvUtils;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.ObtainCodeBean;
import com.zenromex.login.network.ResponseFailureState;
import com.zenromex.login.network.ScanCodeBean;
import com.zenromex.login.network.UserBean;
import com.zenromex.login.ui.UITools;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.login.store.LoginStore;
import com.ralreren.login.utils.LoginUtils;
import com.letv.resources.R;

import java.util.Observable;
import java.util.Observer;

public class UserLoginActivity extends RalreRenActivity implements View.OnClickListener, View.OnFocusChangeListener, Observer {
    private final TvLogger logger = new TvLogger("UserLoginActivity");

    /**
     * The four tab pages; switchTab keeps exactly one of them visible.
     */
    private RelativeLayout loginByCodePage;
    private RelativeLayout loginByNumPage;
    private RelativeLayout findPwdBackPage;
    private RelativeLayout registByCodePage;
    private ImageView qrCodeImage;
    private ImageView registQrImage;
    private ImageView findPwdQrImage;

    /**
     * Focusable tab containers that receive clicks and carry the D-pad focus order set in
     * setFocusOrder.
     */
    private LinearLayout loginByCodeLinear;
    private LinearLayout loginByNumLinear;
    private LinearLayout registByCodeLinear;
    private LinearLayout findPwdBackLinear;
    /**
     * Tab labels. The selected tab uses the highlight color and the others are white.
     */
    private TextView loginByCodeText;
    private TextView loginByNumText;
    private TextView registByCodeText;
    private TextView findPwdBackText;

    private EditText accountEdit;
    private EditText pwdEdit;
    private TextView loginButton;

    /**
     * Built fresh on each successful login, whether by password or by QR, and then passed on by
     * saveUserInfo.
     */
    private UserInfo userInfo;

    /**
     * Trimmed copies of the input fields. validateInput refreshes them and the login callback
     * reads the account later.
     */
    private String account = "";
    private String password = "";

    /**
     * Fixed pages that are only encoded locally into the registration and recovery QR images; no
     * request is sent for them.
     */
    private String registUrl = "http://sso.portal.example/user/mmobileReg?next_action=http%3A%2F%2Fm.portal.example%2F";
    private String findPwdUrl = "http://sso.portal.example/user/mBackPwd?next_action=http%3A%2F%2Fm.portal.example%2F";

    /**
     * Created with the activity and used for delayed QR retries and polls; onDestroy clears all of
     * its pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * The code now on screen. pollLoginStatus keeps polling a code only while it is still this
     * one, so loading a new code ends the old polling chain at its next check.
     */
    private ObtainCodeBean currentCode;
    /**
     * Set in onDestroy and checked before retries and polls are scheduled, so no new QR network
     * work starts after teardown.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlogin);
        init();
    }

    /**
     * initViews already sends the first QR request, so that request goes out before the listeners
     * and the observer are registered.
     */
    private void init() {
        initViews();
        setFocusOrder();
        bindListeners();
        LoginUtils.addObserver(this);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.ralreren_title)).setText(R.string.login);
        loginByCodeText = (TextView) findViewById(R.id.tv_login_bycode);
        loginByNumText = (TextView) findViewById(R.id.tv_login_by_num);
        registByCodeText = (TextView) findViewById(R.id.tv_login_regist_by_code);
        findPwdBackText = (TextView) findViewById(R.id.tv_login_find_pwd_back);

        loginByCodeLinear = (LinearLayout) findViewById(R.id.tv_login_bycode_linear);
        loginByNumLinear = (LinearLayout) findViewById(R.id.tv_login_by_num_linear);
        registByCodeLinear = (LinearLayout) findViewById(R.id.tv_login_regist_by_code_linear);
        findPwdBackLinear = (LinearLayout) findViewById(R.id.tv_login_find_pwd_back_linear);

        loginByCodePage = (RelativeLayout) findViewById(R.id.login_by_code_page);
        qrCodeImage = (ImageView) findViewById(R.id.iv_login_QRCode);

        loginByNumPage = (RelativeLayout) findViewById(R.id.login_by_num_page);
        accountEdit = (EditText) findViewById(R.id.et_account_num);
        pwdEdit = (EditText) findViewById(R.id.et_account_pwd);
        loginButton = (TextView) findViewById(R.id.tv_login_button);

        loginByCodeText = (TextView) findViewById(R.id.tv_login_bycode);
        registByCodePage = (RelativeLayout) findViewById(R.id.login_regist_by_code_page);
        registQrImage = (ImageView) findViewById(R.id.iv_QRCode_letv);

        findPwdBackPage = (RelativeLayout) findViewById(R.id.login_find_pwd_back_page);
        findPwdQrImage = (ImageView) findViewById(R.id.iv_pwdQRCode_letv);

        // The QR tab starts focused and highlighted, and its code is requested at once without
        // waiting for a click.
        loginByCodeLinear.requestFocus();
        loginByCodeText.setTextColor(this.getResources().getColor(R.color.login_page_button_color));
        loadQrCode();
    }

    /**
     * Clicks go to the tab containers and the login button. Focus changes are watched on the
     * labels and inputs, but onFocusChange acts only for the login button.
     */
    private void bindListeners() {
        loginByCodeLinear.setOnClickListener(this);
        loginByNumLinear.setOnClickListener(this);
        registByCodeLinear.setOnClickListener(this);
        findPwdBackLinear.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginByNumText.setOnFocusChangeListener(this);
        registByCodeText.setOnFocusChangeListener(this);
        findPwdBackText.setOnFocusChangeListener(this);
        loginButton.setOnFocusChangeListener(this);
        accountEdit.setOnFocusChangeListener(this);
        pwdEdit.setOnFocusChangeListener(this);
    }

    /**
     * Up and down cycle through the four tabs: down from recovery wraps to QR login, and up from
     * QR login wraps to recovery.
     */
    private void setFocusOrder() {
        loginByCodeLinear.setNextFocusDownId(R.id.tv_login_by_num_linear);
        loginByCodeLinear.setNextFocusUpId(R.id.tv_login_find_pwd_back_linear);

        loginByNumLinear.setNextFocusUpId(R.id.tv_login_bycode_linear);
        loginByNumLinear.setNextFocusDownId(R.id.tv_login_regist_by_code_linear);

        registByCodeLinear.setNextFocusDownId(R.id.tv_login_find_pwd_back_linear);

        findPwdBackLinear.setNextFocusDownId(R.id.tv_login_bycode_linear);

        // Pointing left at itself stops a left press on these tabs from moving focus.
        loginByNumLinear.setNextFocusLeftId(loginByNumLinear.getId());
        registByCodeLinear.setNextFocusLeftId(registByCodeLinear.getId());
        findPwdBackLinear.setNextFocusLeftId(findPwdBackLinear.getId());

        // In the account form, down steps from the account field to the password field and then to
        // the login button; up from the account field and down from the button stay in place.
        accountEdit.setNextFocusUpId(R.id.et_account_num);
        accountEdit.setNextFocusDownId(R.id.et_account_pwd);
        pwdEdit.setNextFocusDownId(R.id.tv_login_button);
        loginButton.setNextFocusDownId(R.id.tv_login_button);

        // Left from each form control jumps to one of the tab labels.
        accountEdit.setNextFocusLeftId(R.id.tv_login_by_num);
        pwdEdit.setNextFocusLeftId(R.id.tv_login_regist_by_code);
        loginButton.setNextFocusLeftId(R.id.tv_login_find_pwd_back);

        // Right presses stay inside the text fields.
        accountEdit.setNextFocusRightId(accountEdit.getId());
        pwdEdit.setNextFocusRightId(pwdEdit.getId());
    }

    @Override
    public void onClick(View view) {
        // Each tab click moves the highlight and shows its page. The QR tab asks for a new code
        // every time, and polling moves on to the new code.
        if(view.getId() == R.id.tv_login_bycode_linear){
            checkNetwork();
            switchTab(loginByCodePage, loginByCodeText);
            loadQrCode();
        }else if(view.getId() == R.id.tv_login_by_num_linear){
            logger.debug("login by num");
            checkNetwork();
            switchTab(loginByNumPage, loginByNumText);
        }else if(view.getId() == R.id.tv_login_regist_by_code_linear){
            logger.debug("login by account");
            switchTab(registByCodePage, registByCodeText);
            // The registration and recovery codes are encoded again on every click from fixed
            // text, with no network call.
            showQrCode(registUrl, registQrImage);
        }else if(view.getId() == R.id.tv_login_find_pwd_back_linear){
            logger.debug("find back");
            switchTab(findPwdBackPage, findPwdBackText);
            showQrCode(findPwdUrl, findPwdQrImage);
        }else if(view.getId() == R.id.tv_login_button){
            logger.debug(" login button");
            checkNetwork();
            startLogin();
        }
    }

    /**
     * Encodes the text as a square bitmap. An empty string leaves the image untouched, and an
     * encoding error is only printed.
     */
    protected void showQrCode(String strCode, ImageView view) {
        if (!TextUtils.isEmpty(strCode)) {
            // getDimension gives the pixel size of 200dp on this device, DesignScaler then scales
            // that width, and the height copies it so the code stays square.
            int widthPx = DesignScaler.getInstance().scaleWidth((int) this.getResources().getDimension(R.dimen.dimen_200dp));
            int heightPx = widthPx;
            try {
                Bitmap bitmap = com.letv.tv.plugin.QrEncoder.encodeAsBitmap(strCode, widthPx, heightPx);
                // A null bitmap keeps whatever image was already shown.
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets every label and page first, then highlights and shows the chosen pair, so the result
     * does not depend on which tab was active before.
     */
    private void switchTab(View view, TextView textView) {
        loginByCodeText.setTextColor(this.getResources().getColor(R.color.white));
        loginByNumText.setTextColor(this.getResources().getColor(R.color.white));
        registByCodeText.setTextColor(this.getResources().getColor(R.color.white));
        findPwdBackText.setTextColor(this.getResources().getColor(R.color.white));
        textView.setTextColor(this.getResources().getColor(R.color.login_page_button_color));

        loginByCodePage.setVisibility(View.GONE);
        loginByNumPage.setVisibility(View.GONE);
        registByCodePage.setVisibility(View.GONE);
        findPwdBackPage.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    private void checkNetwork(){
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if(!networkAvailable){
            logger.debug("网络不佳");
        }
    }

    /**
     * Nothing is sent when validation fails, because validateInput has already shown a toast. The
     * last two login arguments are passed as empty strings.
     */
    private void startLogin() {
        logger.debug("startLogin");
        if(validateInput()){
            LoginSdkFactory.getLoginSdk().login(account, password, "", "", new IZenroMexLoginSdkResponse() {
                @Override
                public void onSuccess(LetvBaseBean bean) {
                    handleLoginBean((UserBean) bean);
                }

                @Override
                public void onFailure(ResponseFailureState stateCode, ZenroMexServerErrorBean errorBean) {
                    // Every failure state shows the same toast; the state code and the error bean
                    // are not examined.
                    showToast(getResources().getString(R.string.login_failed));
                }

                // Copies only non-empty server fields, so missing values keep UserInfo's defaults.
                // The login name is the trimmed account text the user typed, not a value from the
                // server.
                public void handleLoginBean(UserBean bean) {
                    userInfo = new UserInfo();
                    if(!TextUtils.isEmpty(bean.getSsoTk())){
                        userInfo.setToken(bean.getSsoTk());
                    }
                    if(!TextUtils.isEmpty(bean.getUid())){
                        userInfo.setUid(bean.getUid());
                    }
                    if(!TextUtils.isEmpty(bean.getPicture50x50())){
                        userInfo.setPicture(bean.getPicture50x50());
                    }
                    if(!TextUtils.isEmpty(bean.getNickname())){
                        userInfo.setDisplayName(bean.getNickname());
                        userInfo.setNickname(bean.getNickname());
                    }
                    if(!TextUtils.isEmpty(bean.getUsername())){
                        userInfo.setUsername(bean.getUsername());
                    }
                    if(!TextUtils.isEmpty(account)){
                        userInfo.setLoginName(account);
                    }
                    // Saving ends with an observer notification, and update in this class then
                    // finishes the activity.
                    saveUserInfo();
                }
            });
        }
    }

    /**
     * Marks the user as logged in with status 1, writes the token, uid, user name, login name and
     * nickname to preferences, then hands the object to the login delegate. The change
     * notification is sent only after everything is stored.
     */
    private void saveUserInfo(){
        userInfo.setLoginStatus(1);
        LoginStore.getInstance().setToken(userInfo.getToken());
        LoginStore.getInstance().setUid(userInfo.getUid());
        LoginStore.getInstance().setUserName(userInfo.getUsername());
        LoginStore.getInstance().setLoginName(userInfo.getLoginName());
        LoginStore.getInstance().setNickName(userInfo.getNickname());
        LoginUtils.getLoginDelegate().setUserInfo(userInfo);
        LoginUtils.getLoginDelegate().notifyUserChanged();
    }

    /**
     * Trims both fields into account and password, then checks the account before the password so
     * only one toast appears. For example, an empty account with an empty password shows only the
     * account prompt.
     */
    private boolean validateInput(){
        boolean valid = false;
        account = accountEdit.getText().toString().trim();
        password = pwdEdit.getText().toString().trim();
        if(!isAccountValid(account)){
            showToast(getString(R.string.please_input_letv_account_num));
        }else if(!isPasswordValid(password)){
            showToast(getString(R.string.password_is_null));
        } else {
            valid = true;
        }
        return valid;
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private boolean isPasswordValid(String pwd){
        return !StringUtils.isEmpty(pwd);
    }

    private boolean isAccountValid(String account){
        return !StringUtils.isEmpty(account);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // 当焦点在按键上时，隐藏键盘
            if (R.id.tv_login_button == view.getId()){
                hideKeyboard();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unlike the notice screen, this reacts to a notification from any observable and reads the
     * login state each time.
     */
    @Override
    public void update(Observable observable, Object data) {
        boolean isLoggedIn = LoginUtils.isLoggedIn();
        if(isLoggedIn){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before pending callbacks are removed, so later network responses that
        // lead back to pollLoginStatus or loadQrCodeLater stop there instead of scheduling new
        // work.
        super.onDestroy();
        destroyed = true;
        if(handler != null)
            handler.removeCallbacksAndMessages(null);
        LoginUtils.removeObserver(this);
    }

    /**
     * Takes the window token from the view that holds focus; with nothing focused, the keyboard is
     * left alone.
     */
    @SuppressLint("NewApi")
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** A failed QR code request is tried again after two seconds while the screen lives. */
    private void loadQrCodeLater() {
        if(!destroyed){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadQrCode();
                }
            }, 2000);
        }
    }

    /**
     * Requests a new code from the SDK and goes through loadQrCodeLater on failure. On success the
     * QR text is drawn 370dp wide in black, and currentCode changes only after the image is set.
     */
    private void loadQrCode() {
        LoginSdkFactory.getLoginSdk().obtainCode(new IZenroMexLoginSdkResponse() {
            @Override
            public void onSuccess(LetvBaseBean bean) {
                final ObtainCodeBean codeBean = (ObtainCodeBean) bean;
                handleObtainCodeBean(codeBean);
            }

            @Override
            public void onFailure(ResponseFailureState stateCode, ZenroMexServerErrorBean errorBean) {
                loadQrCodeLater();
            }

            public void handleObtainCodeBean(final ObtainCodeBean codeBean) {
                UITools.encodeQRCode(codeBean.getQrText(), LetvUtils.dp2px(UserLoginActivity.this, 370.0f),
                        Color.BLACK, null, new UITools.Delegate() {
                            @Override
                            public void onEncodeQRCodeSuccess(Bitmap bitmap) {
                                qrCodeImage.setImageBitmap(bitmap);
                                currentCode = codeBean;
                                // Assigning currentCode before polling starts ends any chain still
                                // running for an earlier code at its next check.
                                pollLoginStatus(codeBean, qrCodeImage);
                            }

                            @Override
                            public void onEncodeQRCodeFailure() {

                            }
                        });
            }
        });
    }

    /**
     * Polls the scan state for this code's guid. A null result retries at once with no delay; a
     * request failure and the final branch wait 2000 ms.
     */
    private void pollLoginStatus(final ObtainCodeBean codeBean, final ImageView qrView) {
        // A null code, a stale code or a destroyed activity stops the loop here without scheduling
        // anything.
        if(codeBean != null && codeBean == currentCode && !destroyed){
            LoginSdkFactory.getLoginSdk().checkQRCode(codeBean.getGuid(), new IZenroMexLoginSdkResponse() {
                @Override
                public void onSuccess(LetvBaseBean bean) {
                    final ScanCodeBean scanCodeBean = (ScanCodeBean) bean;
                    handleScanCodeBean(scanCodeBean);
                }

                @Override
                public void onFailure(ResponseFailureState stateCode, ZenroMexServerErrorBean errorBean) {
                    // When the request fails, the same code is polled again after the scan
                    // interval.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollLoginStatus(codeBean, qrView);
                        }
                    }, Constant.QR_CODE_SCAN_INTERVAL);
                }

                public void handleScanCodeBean(ScanCodeBean scanCodeBean) {
                    if(scanCodeBean == null){
                        pollLoginStatus(codeBean, qrView);//循环查询
                        return;
                    }

                    // On success the fields are copied as in password login, except that the
                    // nickname also becomes the login name. The user is then saved and the screen
                    // finishes.
                    if(scanCodeBean.getResponseErrorCode() == Constant.QR_CODE_SUCCEED && scanCodeBean != null){
                        showToast(getString(R.string.loginbycode_success_notice));
                        userInfo = new UserInfo();
                        if(!TextUtils.isEmpty(scanCodeBean.getSsoTk())){
                            userInfo.setToken(scanCodeBean.getSsoTk());
                        }
                        if(!TextUtils.isEmpty(scanCodeBean.getPicture())){
                            userInfo.setPicture(scanCodeBean.getPicture());
                        }
                        if(!TextUtils.isEmpty(scanCodeBean.getNickname())){
                            userInfo.setDisplayName(scanCodeBean.getNickname());
                            userInfo.setNickname(scanCodeBean.getNickname());
                            userInfo.setLoginName(scanCodeBean.getNickname());
                        }
                        if(!TextUtils.isEmpty(scanCodeBean.getUsername())){
                            userInfo.setUsername(scanCodeBean.getUsername());
                        }
                        if(!TextUtils.isEmpty(scanCodeBean.getUid())){
                            userInfo.setUid(scanCodeBean.getUid());
                        }
                        saveUserInfo();
                        finish();
                    } else if(Constant.QR_CODE_EXPIRE == scanCodeBean.getResponseErrorCode()){//二维码已经过期
                        // An expired code is replaced with a fresh one by the same steps as
                        // loadQrCode. The old code is not polled again, and the new code starts
                        // its own polling once it is drawn and stored in currentCode.
                        LoginSdkFactory.getLoginSdk().obtainCode(new IZenroMexLoginSdkResponse() {
                            @Override
                            public void onSuccess(LetvBaseBean bean) {
                                final ObtainCodeBean codeBean = (ObtainCodeBean) bean;
                                handleObtainCodeBean(codeBean);
                            }

                            @Override
                            public void onFailure(ResponseFailureState stateCode, ZenroMexServerErrorBean errorBean) {
                                loadQrCodeLater();
                            }

                            public void handleObtainCodeBean(final ObtainCodeBean codeBean) {
                                UITools.encodeQRCode(codeBean.getQrText(), LetvUtils.dp2px(UserLoginActivity.this, 370.0f),
                                        Color.BLACK, null, new UITools.Delegate() {
                                            @Override
                                            public void onEncodeQRCodeSuccess(Bitmap bitmap) {
                                                qrCodeImage.setImageBitmap(bitmap);
                                                currentCode = codeBean;
                                                pollLoginStatus(codeBean, qrCodeImage);
                                            }

                                            @Override
                                            public void onEncodeQRCodeFailure() {

                                            }
                                        });
                            }
                        });
                    } else {
                        // 稍后再次查询
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollLoginStatus(codeBean, qrView);
                            }
                        }, Constant.QR_CODE_SCAN_INTERVAL);
                    }
                }
            });
        }
    }
}
