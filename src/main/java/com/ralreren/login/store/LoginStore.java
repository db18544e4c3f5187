/*
 * Persists the signed-in user's token, user name, uid, login name and nickname as strings in one
 * shared-preferences file, through a lazily created singleton. Each setter writes straight through
 * the helper and each getter reads back from it, so the object itself holds no user values.
 */
package com.ralreren.login.store;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.prefs.SharedPrefsHelper;

public class LoginStore {
    /**
     * Created by the first getInstance call. The helper is bound to the application context, so
     * the instance does not depend on any activity.
     */
    private static LoginStore instance;
    private SharedPrefsHelper store;

    /**
     * All keys live in this one preferences file; renaming the file or any key means values
     * already saved are no longer found.
     */
    private final String prefsName = "sp_ralreren_login";
    private final String keyToken = "user_token";
    private final String keyUserName = "user_name";
    private final String keyUid = "user_uid";
    private final String keyLoginName = "login_name";
    private final String keyNickName = "nick_name";

    /**
     * Protected, so only subclasses and classes in this package can call it directly.
     */
    protected LoginStore() {
        store = new SharedPrefsHelper(RalreRenCoreApp.getApplication());
    }

    /**
     * Checks once without the lock for the common path and again under the class lock, so
     * concurrent first calls create only one instance.
     */
    public static LoginStore getInstance() {
        if (instance == null) {
            synchronized (LoginStore.class) {
                if (instance == null) {
                    instance = new LoginStore();
                }
            }
        }
        return instance;
    }

    public void setToken(String value) {
        store.putString(prefsName, keyToken, value);
    }

    public String getToken() {
        return store.getString(prefsName, keyToken);
    }

    public void setUserName(String value) {
        store.putString(prefsName, keyUserName, value);
    }

    public String getUserName() {
        return store.getString(prefsName, keyUserName);
    }

    public void setUid(String value) {
        store.putString(prefsName, keyUid, value);
    }

    public String getUid() {
        return store.getString(prefsName, keyUid);
    }

    public void setLoginName(String value) {
        store.putString(prefsName, keyLoginName, value);
    }

    public void setNickName(String value) {
        store.putString(prefsName, keyNickName, value);
    }

    public String getNickName() {
        return store.getString(prefsName, keyNickName);
    }
}
