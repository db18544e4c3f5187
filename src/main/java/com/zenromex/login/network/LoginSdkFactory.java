package com.zenromex.login.network;

/**
 * Hands out the one LoginSdk of the process.
 */
public class LoginSdkFactory {

    private static LoginSdk loginSdk;

    /**
     * Synchronized so that two threads asking first at the same time still share one instance.
     */
    public static synchronized LoginSdk getLoginSdk() {
        if (loginSdk == null) {
            loginSdk = new LoginSdkImpl();
        }
        return loginSdk;
    }

    /**
     * The SDK as the app uses it: the host is switched to the one that the country list names
     * only for a country outside mainland China; "CN" keeps the default host.
     */
    private static class LoginSdkImpl extends AbsLoginSdkImpl {
        @Override
        public boolean needChangeHost() {
            // Exact, case-sensitive match: "cn" and a null country both count as outside mainland
            // China and switch the host.
            return !"CN".equals(LoginSdkConfig.getCountry());
        }
    }
}
