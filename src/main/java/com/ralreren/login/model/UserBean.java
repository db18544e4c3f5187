package com.ralreren.login.model;

import android.support.annotation.Keep;

/**
 * The user record that the system account app keeps in its "bean" column: the login SDK's user
 * (profile, sso and TV tokens), read back with Gson by LetvLoginModel and kept on UserInfo.
 */
@Keep
public class UserBean extends com.zenromex.login.network.UserBean {
}
