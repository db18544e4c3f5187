package com.zenromex.login.network;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * Process-wide settings of the login SDK, filled by initSDK: the application context, the country
 * and platform names, the open-platform client data, and the host that DomainConfigInterceptor
 * puts on every request.
 */
public class LoginSdkConfig {

    private static Context context;
    private static String country;
    private static String platName;
    private static boolean logInfOutput;
    /**
     * Starts as the host of DomainConfigInterceptor.BASE_URL; initSDK may switch it to the host
     * that the country list names for the country.
     */
    private static String host = HttpUrl.parse(DomainConfigInterceptor.BASE_URL).host();
    private static String clientId;
    private static String appSecret;
    private static String scope;
    /**
     * Unset in normal use. When set (e.g. "http://127.0.0.1:8089"), every request goes to this
     * scheme, host and port instead, so the SDK can run against a stand-in sign-in server.
     */
    private static HttpUrl serverUrl;

    public static Context getContext() {
        return context;
    }

    /**
     * The context given to initSDK (the application); the preferences and the tracker use it.
     */
    public static void setContext(Context context) {
        LoginSdkConfig.context = context;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        LoginSdkConfig.country = country;
    }

    public static String getPlatName() {
        return platName;
    }

    public static void setPlatName(String platName) {
        LoginSdkConfig.platName = platName;
    }

    public static boolean isLogInfOutput() {
        return logInfOutput;
    }

    public static void setLogInfOutput(boolean logInfOutput) {
        LoginSdkConfig.logInfOutput = logInfOutput;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        LoginSdkConfig.host = host;
    }

    public static HttpUrl getServerUrl() {
        return serverUrl;
    }

    /**
     * Points every request at another server (scheme, host and port of the given URL; paths stay);
     * null goes back to the configured host.
     */
    public static void setServerUrl(String url) {
        // HttpUrl.parse returns null for text that is no http or https URL, which leaves the
        // server URL unset.
        LoginSdkConfig.serverUrl = url == null ? null : HttpUrl.parse(url);
    }

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        LoginSdkConfig.clientId = clientId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String appSecret) {
        LoginSdkConfig.appSecret = appSecret;
    }

    public static String getScope() {
        return scope;
    }

    public static void setScope(String scope) {
        LoginSdkConfig.scope = scope;
    }

    /**
     * The OAuth authorize call asks for an authorization code.
     */
    public static String getResponseType() {
        return "code";
    }

    /**
     * The language sent with the requests: Chinese for the country "CN", otherwise the device
     * language, e.g. "zh_CN" or "en_US".
     */
    public static String getLANGUAGE() {
        // The match ignores case, so "cn" also gives Chinese; a null country falls through to the
        // device locale.
        if ("CN".equalsIgnoreCase(country)) {
            return "zh_CN";
        }
        // Locale.toString joins language and country with an underscore, e.g. "en_US"; a locale
        // without a country gives only "en".
        return Locale.getDefault().toString();
    }

    /**
     * Signs the given parameters with the app secret: the lower-case hex MD5 of params followed by
     * the secret.
     */
    public static String getSign(String params) {
        // A null params or secret counts as empty, so the sign is then the hash of the other part
        // alone; params "a=1" with secret "s" hash the text "a=1s".
        String text = (params == null ? "" : params) + (appSecret == null ? "" : appSecret);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes, so non-ASCII parameters sign as their UTF-8 encoding and not
            // the platform charset.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so each byte gives exactly two
                // lower-case hex digits and the 16-byte MD5 gives 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this branch only guards the
            // checked exceptions; it returns an empty sign rather than throwing.
            return "";
        }
    }
}
