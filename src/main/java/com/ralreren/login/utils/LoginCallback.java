/*
 * LoginUtils hands this to the login delegate; it receives a login status code and user info.
 */
package com.ralreren.login.utils;

import com.ralreren.login.model.UserInfo;

public interface LoginCallback {
    void callBack(int loginStatus, UserInfo userInfo);
}
