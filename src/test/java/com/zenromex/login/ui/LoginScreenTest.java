package com.zenromex.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.Screens;
import com.zenromex.login.network.LoginSdkFactory;
import com.zenromex.login.network.UserBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The login screen, reached from the app's login call: it refuses a wrong password with the
 * sign-in server's message and stays open; from it a new number registers and a viewer who forgot
 * the password sets a new one, each with the SMS code of the sign-in server, and is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class LoginScreenTest {
    /** The SMS code that the stand-in sign-in server "sends" (signIn.smsCode of its data set). */
    private static final String SMS_CODE = "246810";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity loginScreen() throws Exception {
        Screens.device();
        Screens.noAccount();
        Screens.awaitSignInReady();
        LoginUtils.login();
        Activity start = Screens.openStarted(null);
        Screens.find(start.getWindow().getDecorView(), TextView.class, start.getString(R.string.login)).performClick();
        return Screens.openStarted(start);
    }

    private static void click(Activity activity, String text) {
        TextView button = Screens.find(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, button);
        button.performClick();
    }

    /** The field is shown on the screen with a size, and takes what the viewer types. */
    private static void type(Activity activity, int field, String text) {
        TextView view = (TextView) activity.findViewById(field);
        assertNotNull(view);
        Rect rect = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() > 0);
        view.setText(text);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.et_account, "viewer");
        type(login, R.id.et_password, "not-the-password");
        click(login, login.getString(R.string.login));
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.awaitTexts(login);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("wrong account or password"));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLoggedIn());
    }

    /** On the register screen's first step, the number and the picture code, then OK pressed as often as given; waits for the code step. */
    private static void askForCode(Activity register, String phone, int presses) throws Exception {
        type(register, R.id.fill_phone_number, phone);
        type(register, R.id.fill_phone_captcha_input, "k7m2");
        for (int i = 0; i < presses; i++) {
            register.findViewById(R.id.register_next).performClick();
        }
        for (int i = 0; i < 20 && register.findViewById(R.id.activate_account_msg_captcha) == null; i++) {
            Screens.awaitTexts(register);
        }
    }

    /** On the code step, the texted code and a password, then OK: the last step shows the number, and the screen closes by itself. */
    private static void activate(Activity register, String phone, String password) throws Exception {
        type(register, R.id.activate_account_msg_captcha, SMS_CODE);
        type(register, R.id.activate_account_pwd, password);
        register.findViewById(R.id.register_next).performClick();
        Screens.awaitTexts(register, phone);
        TextView number = (TextView) register.findViewById(R.id.register_succeed_phone);
        assertTrue(number != null && number.isShown());
        assertEquals(phone, number.getText().toString());
        for (int i = 0; i < 25 && !register.isFinishing(); i++) {
            Screens.awaitTexts(register);
        }
        assertTrue(register.isFinishing());
    }

    @Test
    public void newNumberRegistersAndIsSignedIn() throws Exception {
        Activity login = loginScreen();
        click(login, login.getString(R.string.register));
        Activity register = Screens.openStarted(login);
        assertEquals(RegisterActivity.class, register.getClass());
        askForCode(register, "13900000009", 1);
        // signed in with the password just registered
        activate(register, "13900000009", "new-pass-3");
        UserBean user = LoginSdkFactory.getLoginSdk().getLoginUserInfo();
        assertNotNull(user);
        assertEquals("13900000009", user.getMobile());
    }

    @Test
    public void nextPressedTwiceOnPhoneStepStillAsksForTheCode() throws Exception {
        Activity login = loginScreen();
        click(login, login.getString(R.string.register));
        Activity register = Screens.openStarted(login);
        // OK pressed twice before the code request is answered: both requests are accepted
        askForCode(register, "13900000008", 2);
        Screens.awaitTexts(register);
        activate(register, "13900000008", "new-pass-4");
    }

    @Test
    public void activationStepStaysWhenTheScreenIsMadeAgain() throws Exception {
        Activity login = loginScreen();
        click(login, login.getString(R.string.register));
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        askForCode(controller.get(), "13900000007", 1);
        // a configuration change makes the screen again on the activation step
        activate(controller.recreate().get(), "13900000007", "new-pass-5");
    }

    @Test
    public void qrCodeIsShownOnceTheServerAnswersAgain() throws Exception {
        Activity login = loginScreen();
        // the sign-in server does not answer while the QR screen opens, and then answers again
        server.stop();
        Activity qr;
        try {
            click(login, "扫码登录");
            qr = Screens.openStarted(login);
            assertEquals(QrCodeActivity.class, qr.getClass());
            Screens.awaitTexts(qr);
        } finally {
            server = StubServer.start();
        }
        ImageView code = (ImageView) qr.findViewById(R.id.qr_ode);
        Screens.await(() -> code.getDrawable() != null);
        assertNotNull(code.getDrawable());
    }

    @Test
    public void rememberedAccountStaysWhenItsCheckGetsNoAnswer() throws Exception {
        Screens.device();
        Screens.signIn("viewer", "viewer-pass-1");
        LoginUtils.kickOut();
        LoginUtils.login();
        Activity start = Screens.openStarted(null);
        click(start, start.getString(R.string.login));
        Activity accounts = Screens.openStarted(start);
        assertEquals(LoginShareActivity.class, accounts.getClass());
        // the sign-in server does not answer while the remembered account is picked
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        try {
            ((View) Screens.find(accounts.getWindow().getDecorView(), TextView.class, "Stand-in viewer")
                    .getParent()).performClick();
            Screens.await(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            server = StubServer.start();
        }
        assertEquals(1, LoginSdkFactory.getLoginSdk().getCachedUsers().size());
    }

    @Test
    public void forgottenPasswordIsResetAndViewerSignedIn() throws Exception {
        Activity login = loginScreen();
        click(login, "忘记密码");
        Activity verify = Screens.openStarted(login);
        assertEquals(ResetPwdCaptchaActivity.class, verify.getClass());
        type(verify, R.id.reset_pwd_fill_phone_number, "13800000002");
        type(verify, R.id.reset_pwd_fill_captcha, "k7m2");
        verify.findViewById(R.id.reset_pwd_resend).performClick();
        Screens.awaitTexts(verify);
        type(verify, R.id.reset_pwd_code_captcha, SMS_CODE);
        verify.findViewById(R.id.reset_pwd_next).performClick();
        Activity setting = null;
        for (int i = 0; i < 20 && setting == null; i++) {
            Screens.awaitTexts(verify);
            try {
                setting = Screens.openStarted(verify);
            } catch (AssertionError notYet) {
                // the code is still being checked
            }
        }
        assertNotNull("the new password screen did not open: " + ShadowToast.getTextOfLatestToast(), setting);
        assertEquals(ResetPwdActivity.class, setting.getClass());
        type(setting, R.id.reset_pwd_setting_input, "second-new-pass");
        setting.findViewById(R.id.reset_pwd_setting_confirm).performClick();
        for (int i = 0; i < 20 && !setting.isFinishing(); i++) {
            Screens.awaitTexts(setting);
        }
        assertTrue(setting.isFinishing());
        // the sign-in with the new password, made by the screen, took
        UserBean user = LoginSdkFactory.getLoginSdk().getLoginUserInfo();
        assertNotNull(ShadowToast.getTextOfLatestToast(), user);
        assertEquals("10002", user.getUid());
    }
}
