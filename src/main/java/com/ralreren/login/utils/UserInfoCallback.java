/*
 * Callback that receives an integer status code along with the user's info.
 */
package com.ralreren.login.utils;

import com.ralreren.login.model.UserInfo;

public interface UserInfoCallback {
    void onUserInfo(int status, UserInfo userInfo);
}
