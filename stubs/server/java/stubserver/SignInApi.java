/*
 * Stand-in for the sign-in service, which can't be had here: the login SDK's account server
 * (com.zenromex.login.network RequestApi: the paths under SdkAccount/, and open/time) and the
 * user paths of the login module's UserVipApi on userDomain (user/v1/users by token, the phone
 * login, the kick-out check and the recharge check). Part of the stand-in server in stubs/server.
 * A plain stand-in: it checks a name (account or mobile) and password against its own small store
 * (the users of the data set, and those registered while it runs) and hands back that user with a
 * token; a wrong password is refused with the error fields that the SDK's beans read (status 0,
 * errorCode, message). A QR login is never confirmed. The SMS code that it "sends" is the data
 * set's signIn.smsCode; a picture captcha is a plain placeholder and is not checked.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SignInApi {

    /** The SDK's error codes (LetvResponseBaseBean.errorCode) that this stand-in answers. */
    static final int ERR_MISSING = 1000;
    static final int ERR_NO_ACCOUNT = 1001;
    static final int ERR_PASSWORD = 1002;
    static final int ERR_REGISTERED = 1003;
    static final int ERR_SMS_CODE = 1004;
    static final int ERR_NOT_VERIFIED = 1005;
    /** Constant.CHANGE_PWD_TOKEN_EXPIRE: a wrong old password or a token that is no longer good. */
    static final int ERR_TOKEN = 1020;
    /** A QR code that nobody has confirmed yet: the caller polls again. */
    static final int ERR_QR_WAITING = 1100;
    /** Constant.QR_CODE_EXPIRE: the QR code is no longer valid. */
    static final int ERR_QR_EXPIRED = 1101;

    /** The reply code of UserVipApi's envelope for an unknown token or a refused login. */
    static final int UNAUTHORIZED = 401;

    /** One account of the store. */
    static final class Account {
        String uid;
        String account;
        String mobile;
        String email;
        String password;
        String nickname;
        int gender;
        String registTime;
    }

    private final DataSet data;
    private final List<Account> accounts = new ArrayList<>();
    /** Tokens (sso_tk and tv_token) to the uid that they were given to. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Login codes (getCodeByTK) to the uid. */
    private final Map<String, String> loginCodes = new HashMap<>();
    /** QR codes by guid, with the moment they were made. */
    private final Map<String, LocalDateTime> qrCodes = new HashMap<>();
    /** The "mobile|action" pairs that an SMS code was sent for, and those whose code was checked. */
    private final Set<String> codesSent = new HashSet<>();
    private final Set<String> codesChecked = new HashSet<>();
    private int nextUid = 20001;

    SignInApi(DataSet data) {
        this.data = data;
        for (DataSet.User u : data.users) {
            Account a = new Account();
            a.uid = u.uid;
            a.account = u.account;
            a.mobile = u.mobile;
            a.email = u.email;
            a.password = u.password;
            a.nickname = u.nickname;
            a.gender = u.gender;
            a.registTime = u.registTime;
            accounts.add(a);
        }
    }

    void register(StubServer server) {
        // the login SDK (RequestApi), on its account host
        server.on("/SdkAccount/login", this::login);
        server.on("/SdkAccount/getCountry", this::countries);
        server.on("/open/time", this::serverTime);
        server.on("/SdkAccount/getUserByID/uid/([^/]+)/dlevel/([^/]+)", this::userById);
        server.on("/SdkAccount/getCaptcha", this::captcha);
        server.on("/SdkAccount/clientSendCode", this::sendCode);
        server.on("/SdkAccount/checkMsgCode", this::checkCode);
        server.on("/SdkAccount/reg", this::registerAccount);
        server.on("/SdkAccount/resetPwdByVerify", this::resetPassword);
        server.on("/SdkAccount/modifyPwd", this::changePassword);
        server.on("/SdkAccount/checkTK", this::checkToken);
        server.on("/SdkAccount/createLoginQRCode", this::createQrCode);
        server.on("/SdkAccount/checkLoginQRCode", this::checkQrCode);
        server.on("/SdkAccount/getCodeByTK", this::codeByToken);
        server.on("/SdkAccount/getUserByCode", this::userByCode);
        // the login module's UserVipApi, on userDomain
        server.on("/user/v1/users", this::userByToken);
        server.on("/user/v1/users/login/phone", this::phoneLogin);
        server.on("/user/v1/users/tvTokenLogin", this::kickOut);
        server.on("/user/v1/activity/rechargevip", this::recharge);
    }

    // ---- the store

    private Account byName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            if (name.equals(a.account) || name.equals(a.mobile) || name.equalsIgnoreCase(String.valueOf(a.email))) {
                return a;
            }
        }
        return null;
    }

    Account byUid(String uid) {
        synchronized (this) {
            for (Account a : accounts) {
                if (a.uid.equals(uid)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** The account that a token was given to, or null for an unknown (or revoked) token. */
    Account byToken(String token) {
        synchronized (this) {
            String uid = token == null ? null : tokens.get(token);
            return uid == null ? null : byUid(uid);
        }
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.uid);
        return token;
    }

    // ---- the SDK's reply shapes (LetvResponseBaseBean)

    private static JsonObject sdkOk(Object... keyValues) {
        JsonObject obj = Json.o(keyValues);
        obj.addProperty("status", 1);
        obj.addProperty("errorCode", 0);
        obj.addProperty("responseType", "json");
        obj.addProperty("message", "success");
        return obj;
    }

    private static JsonObject sdkError(int errorCode, String message) {
        return Json.o("status", 0, "errorCode", errorCode, "responseType", "json", "message", message);
    }

    /** Comma-separated placeholder pictures of 298, 200, 70 and 50 pixels (UserBean's picture). */
    private static String pictures(Req req, Account a) {
        long id = Long.parseLong(a.uid.replaceAll("\\D", "0"));
        return StubServer.image(req, "user", id, 298, 298) + "," + StubServer.image(req, "user", id, 200, 200) + ","
                + StubServer.image(req, "user", id, 70, 70) + "," + StubServer.image(req, "user", id, 50, 50);
    }

    /** UserBean.InfoBean / ScanCodeBean.Bean: the account's profile. */
    private static JsonObject profile(Req req, Account a) {
        return Json.o("uid", a.uid, "username", a.account == null ? a.mobile : a.account, "status", "1",
                "nickname", a.nickname, "email", a.email, "mobile", a.mobile, "picture", pictures(req, a),
                "gender", String.valueOf(a.gender), "registTime", a.registTime, "registIp", "",
                "registService", "", "isIdentify", "0", "registCountry", "CN");
    }

    // ---- login SDK

    /** login: UserBean with the sso and TV tokens; an unknown name or a wrong password is refused. */
    private JsonElement login(Req req) {
        if (!req.has("loginname") || !req.has("password")) {
            return sdkError(ERR_MISSING, "login name and password are needed");
        }
        synchronized (this) {
            Account a = byName(req.str("loginname"));
            if (a == null) {
                return sdkError(ERR_NO_ACCOUNT, "no such account");
            }
            if (!req.str("password").equals(a.password)) {
                return sdkError(ERR_PASSWORD, "wrong account or password");
            }
            return sdkOk("action", "login", "sso_tk", newToken(a), "tv_token", newToken(a), "bean", profile(req, a));
        }
    }

    /** getCountry: CountryAreaBeanList; every country's sign-in host is this server's host. */
    private JsonElement countries(Req req) {
        String host = java.net.URI.create(req.base).getHost();
        List<JsonObject> asia = new ArrayList<>();
        asia.add(Json.o("name", "China", "flag_url", "", "code", "0086", "countryId", "CN", "sso_url", host));
        asia.add(Json.o("name", "Hong Kong", "flag_url", "", "code", "00852", "countryId", "HK", "sso_url", host));
        List<JsonObject> america = new ArrayList<>();
        america.add(Json.o("name", "United States", "flag_url", "", "code", "001", "countryId", "US", "sso_url", host));
        List<JsonObject> continents = new ArrayList<>();
        continents.add(Json.o("continent", "Asia", "contries", asia));
        continents.add(Json.o("continent", "America", "contries", america));
        return sdkOk("bean", continents);
    }

    /** open/time: ServiceDataBean, the server's time in seconds. */
    private JsonElement serverTime(Req req) {
        return Json.o("stime", Clock.now().atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    /** getUserByID: PersonalInfoBean of a known uid. */
    private JsonElement userById(Req req) {
        Account a = byUid(req.group(1));
        return a == null ? sdkError(ERR_NO_ACCOUNT, "no such account") : sdkOk("bean", profile(req, a));
    }

    /**
     * getCaptcha: CaptchaBean whose url names a placeholder picture on this server; the picture's
     * reply sets the cookie captchaId. The captcha is not checked later.
     */
    private JsonElement captcha(Req req) {
        long id = System.nanoTime() & 0xffffff;
        return sdkOk("bean", Json.o("url", StubServer.image(req, "captcha", id, 160, 60)));
    }

    private static String key(String mobile, String action) {
        return mobile + "|" + action;
    }

    /**
     * clientSendCode: ClientSendCodeBean. A code for registering ("reg") is sent only to a number
     * with no account, one for a new password ("resetpwd") only to a number with one.
     */
    private JsonElement sendCode(Req req) {
        String mobile = req.str("mobile");
        String action = req.str("action");
        if (mobile.isEmpty() || action.isEmpty()) {
            return sdkError(ERR_MISSING, "mobile and action are needed");
        }
        synchronized (this) {
            Account a = byName(mobile);
            if ("reg".equals(action) && a != null) {
                return sdkError(ERR_REGISTERED, "this number has an account already");
            }
            if (!"reg".equals(action) && a == null) {
                return sdkError(ERR_NO_ACCOUNT, "no such account");
            }
            codesSent.add(key(mobile, action));
            return sdkOk("sign", "");
        }
    }

    private boolean codeGood(String mobile, String action, String code) {
        return codesSent.contains(key(mobile, action)) && code != null && code.equals(data.signIn.smsCode);
    }

    /** checkMsgCode: CheckMsgBean; the code sent to the number for the action. */
    private JsonElement checkCode(Req req) {
        String mobile = req.str("mobile");
        String action = req.str("action");
        synchronized (this) {
            if (!codeGood(mobile, action, req.str("code"))) {
                return sdkError(ERR_SMS_CODE, "wrong verification code");
            }
            codesChecked.add(key(mobile, action));
            return sdkOk("sign", "");
        }
    }

    /** reg: RegisterBean; a new account for a number that was sent a "reg" code. */
    private JsonElement registerAccount(Req req) {
        String mobile = req.str("mobile");
        if (mobile.isEmpty() || !req.has("password")) {
            return sdkError(ERR_MISSING, "mobile and password are needed");
        }
        synchronized (this) {
            if (byName(mobile) != null) {
                return sdkError(ERR_REGISTERED, "this number has an account already");
            }
            if (!codeGood(mobile, "reg", req.str("code"))) {
                return sdkError(ERR_SMS_CODE, "wrong verification code");
            }
            codesSent.remove(key(mobile, "reg"));
            Account a = new Account();
            a.uid = String.valueOf(nextUid++);
            a.mobile = mobile;
            a.password = req.str("password");
            a.nickname = "User " + a.uid;
            a.registTime = Clock.stamp(Clock.now());
            accounts.add(a);
            return sdkOk();
        }
    }

    /** resetPwdByVerify: ResetPwdBean; only after the number's "resetpwd" code was checked. */
    private JsonElement resetPassword(Req req) {
        String mobile = req.str("mobile");
        if (!req.has("password")) {
            return sdkError(ERR_MISSING, "password is needed");
        }
        synchronized (this) {
            Account a = byName(mobile);
            if (a == null) {
                return sdkError(ERR_NO_ACCOUNT, "no such account");
            }
            if (!codesChecked.remove(key(mobile, "resetpwd"))) {
                return sdkError(ERR_NOT_VERIFIED, "the verification code was not checked");
            }
            codesSent.remove(key(mobile, "resetpwd"));
            a.password = req.str("password");
            return sdkOk();
        }
    }

    /** modifyPwd: ChangePwdBean; the token's account, its old password; the old tokens end. */
    private JsonElement changePassword(Req req) {
        synchronized (this) {
            Account a = byToken(req.str("tk"));
            if (a == null || !req.str("oldpwd").equals(a.password)) {
                return sdkError(ERR_TOKEN, "wrong password or token");
            }
            if (!req.has("newpwd")) {
                return sdkError(ERR_MISSING, "new password is needed");
            }
            a.password = req.str("newpwd");
            tokens.values().removeIf(a.uid::equals);
            return sdkOk("action", "modifyPwd", "bean", Json.o("result", "1", "sso_tk", newToken(a)));
        }
    }

    /** checkTK: JudgeLoginBean; good while the token is known. */
    private JsonElement checkToken(Req req) {
        return byToken(req.str("tk")) == null ? sdkError(ERR_TOKEN, "token is not valid") : sdkOk();
    }

    /** createLoginQRCode: ObtainCodeBean, a new guid and the text that the QR code shows. */
    private JsonElement createQrCode(Req req) {
        String guid = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            qrCodes.put(guid, Clock.now());
        }
        return sdkOk("bean", Json.o("guid", guid, "qr_text", req.base + "SdkAccount/qrLogin?guid=" + guid));
    }

    /**
     * checkLoginQRCode: ScanCodeBean. Nobody confirms a QR code here, so a known code is always
     * waiting (1100) until its lifetime is over; then, or for an unknown guid, it has expired (1101).
     */
    private JsonElement checkQrCode(Req req) {
        synchronized (this) {
            LocalDateTime made = qrCodes.get(req.str("guid"));
            int lifetime = data.signIn.qrCodeSeconds > 0 ? data.signIn.qrCodeSeconds : 120;
            if (made == null || Clock.now().isAfter(made.plusSeconds(lifetime))) {
                qrCodes.remove(req.str("guid"));
                return sdkError(ERR_QR_EXPIRED, "the QR code has expired");
            }
            return sdkError(ERR_QR_WAITING, "waiting for the QR code to be scanned");
        }
    }

    /** getCodeByTK: LoginCodeBean, a one-time login code for a good token. */
    private JsonElement codeByToken(Req req) {
        synchronized (this) {
            Account a = byToken(req.str("ssotk"));
            if (a == null) {
                return sdkError(ERR_TOKEN, "token is not valid");
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            loginCodes.put(code, a.uid);
            return sdkOk("code", code);
        }
    }

    /** getUserByCode: LoginCodeUserBean; the code (sent as guid) is used once. */
    private JsonElement userByCode(Req req) {
        synchronized (this) {
            String uid = loginCodes.remove(req.str("guid"));
            Account a = uid == null ? null : byUid(uid);
            if (a == null) {
                return sdkError(ERR_TOKEN, "login code is not valid");
            }
            return sdkOk("sso_tk", newToken(a), "bean", profile(req, a));
        }
    }

    // ---- UserVipApi (the app's envelope, code 200)

    /** UserInfo of an account; not a member: membership comes from vip/cn/vipinfo. */
    private static JsonObject userInfo(Req req, Account a) {
        return Json.o("uid", a.uid, "username", a.account == null ? a.mobile : a.account, "loginName",
                a.account == null ? a.mobile : a.account, "nickname", a.nickname, "displayName", a.nickname,
                "email", a.email, "mobile", a.mobile, "gender", a.gender, "picture",
                pictures(req, a).split(",")[3], "picurl", pictures(req, a).split(",")[1],
                "loginTime", a.registTime, "isIdentify", 0);
    }

    /** users?ssoTk: SportsUserBean of the token's account; an unknown token has no data. */
    private JsonElement userByToken(Req req) {
        Account a = byToken(req.str("ssoTk"));
        return a == null ? Json.reply(UNAUTHORIZED, "token is not valid", null) : Json.ok(userInfo(req, a));
    }

    /** users/login/phone: UserBean (UserBeanInfo), the tokens and the user; a wrong password is refused. */
    private JsonElement phoneLogin(Req req) {
        synchronized (this) {
            Account a = byName(req.str("loginname"));
            if (a == null || !req.has("password") || !req.str("password").equals(a.password)) {
                return Json.reply(UNAUTHORIZED, "wrong account or password", null);
            }
            return Json.ok(Json.o("ossToken", newToken(a), "tvToken", newToken(a), "user", userInfo(req, a)));
        }
    }

    /** users/tvTokenLogin: KickOutBean; nobody signs in elsewhere here, so never kicked out. */
    private JsonElement kickOut(Req req) {
        return Json.ok(Json.o("result", false));
    }

    /** activity/rechargevip: RechargeBean; a known token's account, with no recharge record. */
    private JsonElement recharge(Req req) {
        Account a = byToken(req.str("ssoTk"));
        if (a == null) {
            return Json.ok(Json.o("registered", false, "havemobile", false, "norecord", true, "error", true,
                    "code", 1, "orderId", ""));
        }
        return Json.ok(Json.o("registered", true, "havemobile", a.mobile != null && !a.mobile.isEmpty(),
                "norecord", true, "error", false, "code", 0, "orderId", ""));
    }
}
